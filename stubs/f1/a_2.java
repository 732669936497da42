// Stands in for androidx.sqlite's FrameworkSQLiteDatabase under its obfuscated name.
package f1;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class a_2 extends e1.a_2 {
    public a_2(SupportSQLiteDatabase db) {
        super(db);
    }

    public void u(String sql) {
        a.execSQL(sql);
    }
}
