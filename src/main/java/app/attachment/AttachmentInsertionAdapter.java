/*
 * Maps one NoteImage onto the seven placeholders of an insert-or-replace statement for the
 * Attachments table.
 */
package app.attachment;

import a1.h_2;
import a1.s_2;

public final class AttachmentInsertionAdapter extends h_2 {
    public AttachmentInsertionAdapter(final s_2 db) {
        super(db);
    }

    @Override
    public void e(final e1.e_2 statement, final Object item) {
        // Any item that is not a NoteImage throws ClassCastException here.
        final NoteImage noteImage = (NoteImage) item;
        statement.i(1, noteImage.id);
        final String uri = noteImage.uri;
        // Null strings go through C(position) and others through h(position, value); positions 1
        // to 7 follow the column order of the SQL in c().
        if (uri == null) {
            statement.C(2);
        }
        else {
            statement.h(2, uri);
        }
        final String name = noteImage.name;
        if (name == null) {
            statement.C(3);
        }
        else {
            statement.h(3, name);
        }
        statement.i(4, noteImage.size);
        statement.i(5, noteImage.length);
        final String mimeType = noteImage.mimeType;
        if (mimeType == null) {
            statement.C(6);
        }
        else {
            statement.h(6, mimeType);
        }
        statement.i(7, noteImage.noteId);
    }

    public String c() {
        // nullif(?, 0) turns an id of 0 into NULL, and OR REPLACE replaces a row with a
        // conflicting key instead of failing.
        return "INSERT OR REPLACE INTO `Attachments` (`id`,`uri`,`name`,`size`,`length`,`mimeType`,`noteId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }
}
