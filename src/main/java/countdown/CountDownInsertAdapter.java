/*
 * Holds the insert SQL for the CountDown table and fills its 17 placeholders from one CountDown,
 * in the order of the column list. e() casts its argument and then goes field by field. The three
 * nullable strings go through C when null and through h otherwise, and the two booleans are
 * written as 1 or 0.
 */
package countdown;

import a1.h_2;
import a1.s_2;

public final class CountDownInsertAdapter extends h_2 {
    @Override
    public final String c() {
        // nullif(?, 0) puts NULL in the id column when the id given is 0. OR ABORT makes a
        // constraint conflict stop the statement with an error.
        return "INSERT OR ABORT INTO `CountDown` (`id`,`time`,`endTime`,`timeUnit`,`endTimeUnit`,`caption`,`categoryId`,`background`,`fontColor`,`lunar`,`type`,`remarks`,`show`,`sort`,`remind`,`calEventId`,`calRemindId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public CountDownInsertAdapter(s_2 database) {
        super(database);
    }

    @Override
    public final void e(e1.e_2 statement, Object o) {
        CountDown countDown = (CountDown) o;
        // Positions follow the column list in c(): 2 is time, 9 is fontColor and 17 is
        // calRemindId. A column added to the SQL needs a matching call at the same position here.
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
        // true becomes 1 and false becomes 0, the values the DAO's != 0 test reads back as true
        // and false.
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
    }
}
