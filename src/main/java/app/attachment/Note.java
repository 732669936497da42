package app.attachment;

/**
 * Plain row object of the Notes table. createTime is stored in `creation`, updateTime in
 * `lastModification`, summary in `subContent`, locationName in `address` and bgImagePath in
 * `background`; an id of 0 is inserted as NULL, so the table chooses the key.
 */
public final class Note {
    public int id;
    public long createTime;
    public long updateTime;
    public String title;
    public String content;
    public String summary;
    public double latitude;
    public double longitude;
    public String locationName;
    public int categoryId;
    public String bgImagePath;
    public String weatherKey;
}
