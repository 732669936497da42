/*
 * Maps rows of the CountDown table to CountDown objects and writes CountDown objects back, all
 * through the database handed to the constructor. A read passes its SQL text to u_2.e, hands the
 * result to the database's m to get an Android Cursor, copies each row's columns into a new
 * CountDown, and closes the cursor in a finally block. Writes go through three adapters, all built
 * once in the constructor with the same database. Each write sits between a c() call and a k()
 * call in finally, and n() is reached only when the adapter call returns normally. The observe
 * methods and deleteAsync run no SQL when called; they wrap the work in a Callable whose call()
 * does it later.
 */
package countdown;

import a1.s_2;
import a1.u_2;
import a1.v_2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CountDownDaoImpl implements CountDownDao {
    /**
     * Used by every method here and given to all three adapters, so reads and writes go through
     * one database object.
     */
    public final s_2 __db;
    public final CountDownInsertAdapter __insertAdapter;
    public final CountDownDeleteAdapter __deleteAdapter;
    public final CountDownUpdateAdapter __updateAdapter;

    public CountDownDaoImpl(s_2 database) {
        this.__db = database;
        // The adapters are created once and reused for every call, and the final fields keep them
        // from being replaced.
        this.__insertAdapter = new CountDownInsertAdapter(database);
        this.__deleteAdapter = new CountDownDeleteAdapter(database);
        this.__updateAdapter = new CountDownUpdateAdapter(database);
    }

    @Override
    public Long insert(CountDown countDown) {
        // The direct write methods call b() before c(); the Callable in deleteAsync calls c()
        // without a b() first.
        this.__db.b();
        // c() sits outside the try, so if it throws, the finally block and its k() are never
        // entered.
        this.__db.c();
        try {
            long rowId = this.__insertAdapter.h(countDown);
            // Reached only when the adapter call returns normally; if it throws, control goes
            // straight to k() in finally and the exception propagates without n().
            this.__db.n();
            // The primitive long is boxed, so whenever this method returns, the caller gets a
            // non-null Long.
            return Long.valueOf(rowId);
        } finally {
            // Runs on every exit from the try, whether by return or by exception.
            this.__db.k();
        }
    }

    @Override
    public List<CountDown> findAll() {
        // Rows come back in descending sort order: sort values 3, 10 and 1 give the list 10, 3, 1,
        // and rows sharing a sort value come in an order the SQL leaves open. The 0 goes with a
        // query that has no ? placeholder, while the one-placeholder queries pass 1.
        u_2 query = u_2.e("SELECT * FROM CountDown ORDER BY sort DESC", 0);
        this.__db.b();
        Cursor cursor = this.__db.m(query);
        try {
            // Each index comes from a call given the column name, is computed once before the
            // loop, and is reused for every row.
            int colIndexOrThrow = c1.b_2.a(cursor, "id");
            // Column and field names differ in two places: column time fills startTime and column
            // fontColor fills color, and the adapters write them back under the same column names.
            int colIndexOrThrow2 = c1.b_2.a(cursor, "time");
            int colIndexOrThrow3 = c1.b_2.a(cursor, "endTime");
            int colIndexOrThrow4 = c1.b_2.a(cursor, "timeUnit");
            int colIndexOrThrow5 = c1.b_2.a(cursor, "endTimeUnit");
            int colIndexOrThrow6 = c1.b_2.a(cursor, "caption");
            int colIndexOrThrow7 = c1.b_2.a(cursor, "categoryId");
            int colIndexOrThrow8 = c1.b_2.a(cursor, "background");
            int colIndexOrThrow9 = c1.b_2.a(cursor, "fontColor");
            int colIndexOrThrow10 = c1.b_2.a(cursor, "lunar");
            int colIndexOrThrow11 = c1.b_2.a(cursor, "type");
            int colIndexOrThrow12 = c1.b_2.a(cursor, "remarks");
            int colIndexOrThrow13 = c1.b_2.a(cursor, "show");
            int colIndexOrThrow14 = c1.b_2.a(cursor, "sort");
            int colIndexOrThrow15 = c1.b_2.a(cursor, "remind");
            int colIndexOrThrow16 = c1.b_2.a(cursor, "calEventId");
            int colIndexOrThrow17 = c1.b_2.a(cursor, "calRemindId");
            // getCount() sizes the list to the number of rows up front, so adding them never grows
            // the backing array.
            ArrayList<CountDown> arrayList = new ArrayList<>(cursor.getCount());
            // moveToNext returns false at once on an empty result, so an empty table gives an
            // empty list, never null.
            while (cursor.moveToNext()) {
                CountDown countDown = new CountDown();
                countDown.id = cursor.getInt(colIndexOrThrow);
                countDown.startTime = cursor.getLong(colIndexOrThrow2);
                countDown.endTime = cursor.getLong(colIndexOrThrow3);
                countDown.timeUnit = cursor.getInt(colIndexOrThrow4);
                countDown.endTimeUnit = cursor.getInt(colIndexOrThrow5);
                // The three text columns are checked with isNull first, so a SQL NULL becomes a
                // Java null by an explicit test.
                countDown.caption = cursor.isNull(colIndexOrThrow6) ? null : cursor.getString(colIndexOrThrow6);
                countDown.categoryId = cursor.getInt(colIndexOrThrow7);
                countDown.background = cursor.isNull(colIndexOrThrow8) ? null : cursor.getString(colIndexOrThrow8);
                countDown.color = cursor.getInt(colIndexOrThrow9);
                // Read as an integer: 0 gives false and any other value, such as 1 or 2, gives
                // true; the adapters only write 1 or 0.
                countDown.lunar = cursor.getInt(colIndexOrThrow10) != 0;
                countDown.type = cursor.getInt(colIndexOrThrow11);
                countDown.remarks = cursor.isNull(colIndexOrThrow12) ? null : cursor.getString(colIndexOrThrow12);
                countDown.show = cursor.getInt(colIndexOrThrow13) != 0;
                countDown.sort = cursor.getInt(colIndexOrThrow14);
                countDown.remind = cursor.getInt(colIndexOrThrow15);
                countDown.calEventId = cursor.getLong(colIndexOrThrow16);
                countDown.calRemindId = cursor.getLong(colIndexOrThrow17);
                arrayList.add(countDown);
            }
            return arrayList;
        } finally {
            // The cursor is closed and g() is called on the query in finally, so both happen even
            // if reading a row throws.
            cursor.close();
            query.g();
        }
    }

    @Override
    public e4.u_2 observeAll() {
        // The query is built once, outside the Callable, and the same instance goes to m on every
        // call(); g() on it runs only from finalize(), not after each read.
        final u_2 query = u_2.e("SELECT * FROM CountDown ORDER BY sort DESC", 0);
        return v_2.a(new Callable<List<CountDown>>() {
            @Override
            public void finalize() {
                query.g();
            }

            @Override
            public List<CountDown> call() {
                // The same row mapping appears five times in this class, so a change to how one
                // column is read must be made in every copy.
                Cursor cursor = CountDownDaoImpl.this.__db.m(query);
                try {
                    int colIndexOrThrow = c1.b_2.a(cursor, "id");
                    int colIndexOrThrow2 = c1.b_2.a(cursor, "time");
                    int colIndexOrThrow3 = c1.b_2.a(cursor, "endTime");
                    int colIndexOrThrow4 = c1.b_2.a(cursor, "timeUnit");
                    int colIndexOrThrow5 = c1.b_2.a(cursor, "endTimeUnit");
                    int colIndexOrThrow6 = c1.b_2.a(cursor, "caption");
                    int colIndexOrThrow7 = c1.b_2.a(cursor, "categoryId");
                    int colIndexOrThrow8 = c1.b_2.a(cursor, "background");
                    int colIndexOrThrow9 = c1.b_2.a(cursor, "fontColor");
                    int colIndexOrThrow10 = c1.b_2.a(cursor, "lunar");
                    int colIndexOrThrow11 = c1.b_2.a(cursor, "type");
                    int colIndexOrThrow12 = c1.b_2.a(cursor, "remarks");
                    int colIndexOrThrow13 = c1.b_2.a(cursor, "show");
                    int colIndexOrThrow14 = c1.b_2.a(cursor, "sort");
                    int colIndexOrThrow15 = c1.b_2.a(cursor, "remind");
                    int colIndexOrThrow16 = c1.b_2.a(cursor, "calEventId");
                    int colIndexOrThrow17 = c1.b_2.a(cursor, "calRemindId");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        CountDown countDown = new CountDown();
                        countDown.id = cursor.getInt(colIndexOrThrow);
                        countDown.startTime = cursor.getLong(colIndexOrThrow2);
                        countDown.endTime = cursor.getLong(colIndexOrThrow3);
                        countDown.timeUnit = cursor.getInt(colIndexOrThrow4);
                        countDown.endTimeUnit = cursor.getInt(colIndexOrThrow5);
                        countDown.caption = cursor.isNull(colIndexOrThrow6) ? null : cursor.getString(colIndexOrThrow6);
                        countDown.categoryId = cursor.getInt(colIndexOrThrow7);
                        countDown.background = cursor.isNull(colIndexOrThrow8) ? null : cursor.getString(colIndexOrThrow8);
                        countDown.color = cursor.getInt(colIndexOrThrow9);
                        countDown.lunar = cursor.getInt(colIndexOrThrow10) != 0;
                        countDown.type = cursor.getInt(colIndexOrThrow11);
                        countDown.remarks = cursor.isNull(colIndexOrThrow12) ? null : cursor.getString(colIndexOrThrow12);
                        countDown.show = cursor.getInt(colIndexOrThrow13) != 0;
                        countDown.sort = cursor.getInt(colIndexOrThrow14);
                        countDown.remind = cursor.getInt(colIndexOrThrow15);
                        countDown.calEventId = cursor.getLong(colIndexOrThrow16);
                        countDown.calRemindId = cursor.getLong(colIndexOrThrow17);
                        arrayList.add(countDown);
                    }
                    // Each call() builds a new list, so the lists from separate runs share no list
                    // object.
                    return arrayList;
                } finally {
                    // Only the cursor is closed here; g() on the query is left to finalize().
                    cursor.close();
                }
            }
        });
    }

    @Override
    public e4.u_2 observeByCategory(int categoryId) {
        // There is no ORDER BY, so rows come in whatever order the database returns them; the 1
        // goes with the single ? placeholder.
        final u_2 query = u_2.e("select * from CountDown where categoryId = ?", 1);
        // i runs once, when observeByCategory is called, not on each call(); watching a different
        // category needs a new observeByCategory call.
        query.i(1, categoryId);
        return v_2.a(new Callable<List<CountDown>>() {
            @Override
            public void finalize() {
                query.g();
            }

            @Override
            public List<CountDown> call() {
                Cursor cursor = CountDownDaoImpl.this.__db.m(query);
                try {
                    int colIndexOrThrow = c1.b_2.a(cursor, "id");
                    int colIndexOrThrow2 = c1.b_2.a(cursor, "time");
                    int colIndexOrThrow3 = c1.b_2.a(cursor, "endTime");
                    int colIndexOrThrow4 = c1.b_2.a(cursor, "timeUnit");
                    int colIndexOrThrow5 = c1.b_2.a(cursor, "endTimeUnit");
                    int colIndexOrThrow6 = c1.b_2.a(cursor, "caption");
                    int colIndexOrThrow7 = c1.b_2.a(cursor, "categoryId");
                    int colIndexOrThrow8 = c1.b_2.a(cursor, "background");
                    int colIndexOrThrow9 = c1.b_2.a(cursor, "fontColor");
                    int colIndexOrThrow10 = c1.b_2.a(cursor, "lunar");
                    int colIndexOrThrow11 = c1.b_2.a(cursor, "type");
                    int colIndexOrThrow12 = c1.b_2.a(cursor, "remarks");
                    int colIndexOrThrow13 = c1.b_2.a(cursor, "show");
                    int colIndexOrThrow14 = c1.b_2.a(cursor, "sort");
                    int colIndexOrThrow15 = c1.b_2.a(cursor, "remind");
                    int colIndexOrThrow16 = c1.b_2.a(cursor, "calEventId");
                    int colIndexOrThrow17 = c1.b_2.a(cursor, "calRemindId");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        CountDown countDown = new CountDown();
                        countDown.id = cursor.getInt(colIndexOrThrow);
                        countDown.startTime = cursor.getLong(colIndexOrThrow2);
                        countDown.endTime = cursor.getLong(colIndexOrThrow3);
                        countDown.timeUnit = cursor.getInt(colIndexOrThrow4);
                        countDown.endTimeUnit = cursor.getInt(colIndexOrThrow5);
                        countDown.caption = cursor.isNull(colIndexOrThrow6) ? null : cursor.getString(colIndexOrThrow6);
                        countDown.categoryId = cursor.getInt(colIndexOrThrow7);
                        countDown.background = cursor.isNull(colIndexOrThrow8) ? null : cursor.getString(colIndexOrThrow8);
                        countDown.color = cursor.getInt(colIndexOrThrow9);
                        countDown.lunar = cursor.getInt(colIndexOrThrow10) != 0;
                        countDown.type = cursor.getInt(colIndexOrThrow11);
                        countDown.remarks = cursor.isNull(colIndexOrThrow12) ? null : cursor.getString(colIndexOrThrow12);
                        countDown.show = cursor.getInt(colIndexOrThrow13) != 0;
                        countDown.sort = cursor.getInt(colIndexOrThrow14);
                        countDown.remind = cursor.getInt(colIndexOrThrow15);
                        countDown.calEventId = cursor.getLong(colIndexOrThrow16);
                        countDown.calRemindId = cursor.getLong(colIndexOrThrow17);
                        arrayList.add(countDown);
                    }
                    // A category with no rows gives an empty list rather than null.
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public CountDown findById(int id) {
        CountDown countDown;
        // Only the first row the cursor returns is read; any further rows with the same id are
        // ignored.
        u_2 query = u_2.e("select * from CountDown where id = ?", 1);
        query.i(1, id);
        this.__db.b();
        Cursor cursor = this.__db.m(query);
        try {
            int colIndexOrThrow = c1.b_2.a(cursor, "id");
            int colIndexOrThrow2 = c1.b_2.a(cursor, "time");
            int colIndexOrThrow3 = c1.b_2.a(cursor, "endTime");
            int colIndexOrThrow4 = c1.b_2.a(cursor, "timeUnit");
            int colIndexOrThrow5 = c1.b_2.a(cursor, "endTimeUnit");
            int colIndexOrThrow6 = c1.b_2.a(cursor, "caption");
            int colIndexOrThrow7 = c1.b_2.a(cursor, "categoryId");
            int colIndexOrThrow8 = c1.b_2.a(cursor, "background");
            int colIndexOrThrow9 = c1.b_2.a(cursor, "fontColor");
            int colIndexOrThrow10 = c1.b_2.a(cursor, "lunar");
            int colIndexOrThrow11 = c1.b_2.a(cursor, "type");
            int colIndexOrThrow12 = c1.b_2.a(cursor, "remarks");
            int colIndexOrThrow13 = c1.b_2.a(cursor, "show");
            int colIndexOrThrow14 = c1.b_2.a(cursor, "sort");
            int colIndexOrThrow15 = c1.b_2.a(cursor, "remind");
            int colIndexOrThrow16 = c1.b_2.a(cursor, "calEventId");
            int colIndexOrThrow17 = c1.b_2.a(cursor, "calRemindId");
            // moveToFirst is false when no row has this id, and the method then returns null, so
            // callers must handle a null result.
            if (cursor.moveToFirst()) {
                CountDown found = new CountDown();
                found.id = cursor.getInt(colIndexOrThrow);
                found.startTime = cursor.getLong(colIndexOrThrow2);
                found.endTime = cursor.getLong(colIndexOrThrow3);
                found.timeUnit = cursor.getInt(colIndexOrThrow4);
                found.endTimeUnit = cursor.getInt(colIndexOrThrow5);
                found.caption = cursor.isNull(colIndexOrThrow6) ? null : cursor.getString(colIndexOrThrow6);
                found.categoryId = cursor.getInt(colIndexOrThrow7);
                found.background = cursor.isNull(colIndexOrThrow8) ? null : cursor.getString(colIndexOrThrow8);
                found.color = cursor.getInt(colIndexOrThrow9);
                found.lunar = cursor.getInt(colIndexOrThrow10) != 0;
                found.type = cursor.getInt(colIndexOrThrow11);
                found.remarks = cursor.isNull(colIndexOrThrow12) ? null : cursor.getString(colIndexOrThrow12);
                found.show = cursor.getInt(colIndexOrThrow13) != 0;
                found.sort = cursor.getInt(colIndexOrThrow14);
                found.remind = cursor.getInt(colIndexOrThrow15);
                found.calEventId = cursor.getLong(colIndexOrThrow16);
                found.calRemindId = cursor.getLong(colIndexOrThrow17);
                countDown = found;
            } else {
                countDown = null;
            }
            return countDown;
        } finally {
            cursor.close();
            query.g();
        }
    }

    @Override
    public CountDown findLatest() {
        CountDown countDown;
        // Picks the row with the largest id: with ids 2, 7 and 4 it returns the row with id 7, and
        // an empty table gives null.
        u_2 query = u_2.e("select * from CountDown ORDER BY id DESC limit 1", 0);
        this.__db.b();
        Cursor cursor = this.__db.m(query);
        try {
            int colIndexOrThrow = c1.b_2.a(cursor, "id");
            int colIndexOrThrow2 = c1.b_2.a(cursor, "time");
            int colIndexOrThrow3 = c1.b_2.a(cursor, "endTime");
            int colIndexOrThrow4 = c1.b_2.a(cursor, "timeUnit");
            int colIndexOrThrow5 = c1.b_2.a(cursor, "endTimeUnit");
            int colIndexOrThrow6 = c1.b_2.a(cursor, "caption");
            int colIndexOrThrow7 = c1.b_2.a(cursor, "categoryId");
            int colIndexOrThrow8 = c1.b_2.a(cursor, "background");
            int colIndexOrThrow9 = c1.b_2.a(cursor, "fontColor");
            int colIndexOrThrow10 = c1.b_2.a(cursor, "lunar");
            int colIndexOrThrow11 = c1.b_2.a(cursor, "type");
            int colIndexOrThrow12 = c1.b_2.a(cursor, "remarks");
            int colIndexOrThrow13 = c1.b_2.a(cursor, "show");
            int colIndexOrThrow14 = c1.b_2.a(cursor, "sort");
            int colIndexOrThrow15 = c1.b_2.a(cursor, "remind");
            int colIndexOrThrow16 = c1.b_2.a(cursor, "calEventId");
            int colIndexOrThrow17 = c1.b_2.a(cursor, "calRemindId");
            if (cursor.moveToFirst()) {
                CountDown found = new CountDown();
                found.id = cursor.getInt(colIndexOrThrow);
                found.startTime = cursor.getLong(colIndexOrThrow2);
                found.endTime = cursor.getLong(colIndexOrThrow3);
                found.timeUnit = cursor.getInt(colIndexOrThrow4);
                found.endTimeUnit = cursor.getInt(colIndexOrThrow5);
                found.caption = cursor.isNull(colIndexOrThrow6) ? null : cursor.getString(colIndexOrThrow6);
                found.categoryId = cursor.getInt(colIndexOrThrow7);
                found.background = cursor.isNull(colIndexOrThrow8) ? null : cursor.getString(colIndexOrThrow8);
                found.color = cursor.getInt(colIndexOrThrow9);
                found.lunar = cursor.getInt(colIndexOrThrow10) != 0;
                found.type = cursor.getInt(colIndexOrThrow11);
                found.remarks = cursor.isNull(colIndexOrThrow12) ? null : cursor.getString(colIndexOrThrow12);
                found.show = cursor.getInt(colIndexOrThrow13) != 0;
                found.sort = cursor.getInt(colIndexOrThrow14);
                found.remind = cursor.getInt(colIndexOrThrow15);
                found.calEventId = cursor.getLong(colIndexOrThrow16);
                found.calRemindId = cursor.getLong(colIndexOrThrow17);
                countDown = found;
            } else {
                countDown = null;
            }
            return countDown;
        } finally {
            cursor.close();
            query.g();
        }
    }

    @Override
    public e4.u_2 deleteAsync(CountDown... countDowns) {
        // Nothing touches the database when deleteAsync is called; the delete runs only when
        // call() is invoked. The same varargs array reference is used then, so changes to its
        // elements before that point are seen.
        return new t5.a_2<>(new Callable<Object>() {
            @Override
            public Object call() {
                CountDownDaoImpl.this.__db.c();
                try {
                    // The whole varargs array goes to f in one c()/k() pair, not one pair per
                    // element.
                    CountDownDaoImpl.this.__deleteAdapter.f(countDowns);
                    CountDownDaoImpl.this.__db.n();
                    // The Callable always returns null, so its result carries no count of deleted
                    // rows.
                    return null;
                } finally {
                    CountDownDaoImpl.this.__db.k();
                }
            }
        });
    }

    @Override
    public int countByCategory(int categoryId) {
        // COUNT(*) yields one row even when nothing matches. For example, with three rows in
        // category 5, countByCategory(5) returns 3.
        u_2 query = u_2.e("SELECT COUNT(*) FROM CountDown where categoryId = ?", 1);
        query.i(1, categoryId);
        this.__db.b();
        Cursor cursor = this.__db.m(query);
        try {
            // Column 0 is read by position because the query selects one unnamed expression; the 0
            // fallback covers a cursor with no first row.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.g();
        }
    }

    @Override
    public int updateAll(CountDown... countDowns) {
        this.__db.b();
        this.__db.c();
        try {
            // The int from f is passed back to the caller unchanged.
            int updated = this.__updateAdapter.f(countDowns);
            this.__db.n();
            return updated;
        } finally {
            this.__db.k();
        }
    }

    @Override
    public void insertAll(List<CountDown> list) {
        this.__db.b();
        this.__db.c();
        try {
            // The whole list goes to g in one call, between one c() and one k(); unlike insert,
            // nothing is returned to the caller.
            this.__insertAdapter.g(list);
            this.__db.n();
        } finally {
            this.__db.k();
        }
    }
}
