/*
 * Contract for reading, bulk-inserting and deleting a note's attachment rows.
 */
package app.attachment;

import e4.u_2;

import java.util.List;

public interface AttachmentDao {

    u_2 getAll();

    void insertAll(List<NoteImage> list);

    u_2 getByNoteId(int id);

    void deleteByNoteId(int id);
}
