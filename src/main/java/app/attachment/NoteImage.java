/*
 * Row object for one attachment, tied to its note by noteId.
 */
package app.attachment;

public final class NoteImage {
    public int id;
    public String uri;
    public String name;
    public long size;
    public long length;
    public String mimeType;
    public int noteId;
}
