/*
 * Supplies the delete SQL for a CountDown and fills its single placeholder from the object's id,
 * so no other field affects which row is deleted.
 */
package countdown;

import a1.h_2;
import a1.s_2;

public final class CountDownDeleteAdapter extends h_2 {
    public CountDownDeleteAdapter(s_2 database) {
        super(database);
    }

    @Override
    public final void e(e1.e_2 statement, Object o) {
        statement.i(1, ((CountDown) o).id);
    }

    @Override
    public final String c() {
        return "DELETE FROM `CountDown` WHERE `id` = ?";
    }
}
