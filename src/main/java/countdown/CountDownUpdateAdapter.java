/*
 * Holds the update SQL for the CountDown table and fills its 18 placeholders from one CountDown.
 * Positions 1 to 17 follow the SET list, in the same order the insert adapter uses, and position
 * 18 feeds the WHERE clause.
 */
package countdown;

import a1.h_2;
import a1.s_2;

public final class CountDownUpdateAdapter extends h_2 {
    @Override
    public final String c() {
        // Positions 1 and 18 both receive countDown.id, so the matched row keeps its id, and an
        // object whose id matches no row changes nothing. OR ABORT makes a constraint conflict
        // stop the statement with an error.
        return "UPDATE OR ABORT `CountDown` SET `id` = ?,`time` = ?,`endTime` = ?,`timeUnit` = ?,`endTimeUnit` = ?,`caption` = ?,`categoryId` = ?,`background` = ?,`fontColor` = ?,`lunar` = ?,`type` = ?,`remarks` = ?,`show` = ?,`sort` = ?,`remind` = ?,`calEventId` = ?,`calRemindId` = ? WHERE `id` = ?";
    }

    public CountDownUpdateAdapter(s_2 database) {
        super(database);
    }

    @Override
    public final void e(e1.e_2 statement, Object o) {
        CountDown countDown = (CountDown) o;
        // Positions follow the SET list in c(): 2 is time, 9 is fontColor and 17 is calRemindId,
        // so the SQL and these calls must change together.
        statement.i(1, countDown.id);
        statement.i(2, countDown.startTime);
        statement.i(3, countDown.endTime);
        statement.i(4, countDown.timeUnit);
        statement.i(5, countDown.endTimeUnit);
        if (countDown.caption == null) {
            statement.C(6);
        } else {
            statement.h(6, countDown.caption);
        }
        statement.i(7, countDown.categoryId);
        if (countDown.background == null) {
            statement.C(8);
        } else {
            statement.h(8, countDown.background);
        }
        statement.i(9, countDown.color);
        // The booleans are written as 1 or 0, which the DAO's reads turn back into true and false.
        statement.i(10, countDown.lunar ? 1L : 0L);
        statement.i(11, countDown.type);
        if (countDown.remarks == null) {
            statement.C(12);
        } else {
            statement.h(12, countDown.remarks);
        }
        statement.i(13, countDown.show ? 1L : 0L);
        statement.i(14, countDown.sort);
        statement.i(15, countDown.remind);
        statement.i(16, countDown.calEventId);
        statement.i(17, countDown.calRemindId);
        // the WHERE clause matches on the original id
        statement.i(18, countDown.id);
    }
}
