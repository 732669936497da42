/*
 * Supplies the SQL that x_2 compiles and reuses for deleting one note's attachments.
 */
package app.attachment;

import a1.s_2;
import a1.x_2;

public final class AttachmentDeleteStatement extends x_2 {
    public AttachmentDeleteStatement(final s_2 db) {
        super(db);
    }

    public String c() {
        return "delete from Attachments where noteId = ?";
    }
}
