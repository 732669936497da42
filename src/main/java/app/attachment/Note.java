package app.attachment;

/**
 * Plain row object; priority starts at 0 unless set.
 */
public final class Note {
    public int id;
    public String title;
    public String body;
    public String tag;
    public String folder;
    public long modifiedTime;
    public long createdTime;
    public double latitude;
    public double longitude;
    public String address;
    public int priority = 0;
    public String category;
}
