package countdown;

/**
 * 倒数日: one row of the CountDown table. startTime is stored in the `time` column and color in
 * `fontColor`; the other fields keep their column names. An id of 0 is inserted as NULL, so the
 * table chooses the key.
 */
public final class CountDown
{
	/**
	 * Leave this 0 for a new row so the table assigns the key.
	 */
	public int     id;
	
	public long    startTime;
	
	public long    endTime;
	
	public int     timeUnit;
	
	public int     endTimeUnit;
	
	public String  caption;
	
	public int     categoryId;
	
	public String  background;
	
	public int     color;
	
	public boolean lunar;
	
	/**
	 * Indexes Constants.typeTitles, so it must be 0 to 4.
	 */
	public int     type;
	
	public String  remarks;
	
	public boolean show;
	
	public int     sort;
	
	public int     remind;
	
	public long    calEventId;
	
	public long    calRemindId;
	
	public CountDown() {
	}
}
