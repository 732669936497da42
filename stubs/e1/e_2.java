// Stands in for androidx.sqlite's SupportSQLiteStatement under its obfuscated name; hands on to the real one.
package e1;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class e_2 {
    public final SupportSQLiteStatement statement;

    public e_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void i(int index, long value) {
        statement.bindLong(index, value);
    }

    public void h(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    public void C(int index) {
        statement.bindNull(index);
    }

    /** Runs an UPDATE or DELETE; returns the rows changed. */
    public int x() {
        return statement.executeUpdateDelete();
    }

    public long executeInsert() {
        return statement.executeInsert();
    }
}
