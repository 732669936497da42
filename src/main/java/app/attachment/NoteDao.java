/*
 * Contract for inserting, updating, deleting, listing and looking up Note rows.
 */
package app.attachment;

import e4.u_2;

public interface NoteDao {
    long insert(Note note);

    void update(Note... notes);

    u_2 delete(Note... notes);

    u_2 getAll();

    Note findById(int id);
}
