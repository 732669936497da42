// Stands in for androidx.sqlite's SupportSQLiteDatabase under its obfuscated name; holds the real one.
package e1;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class a_2 {
    public final SupportSQLiteDatabase a;

    public a_2(SupportSQLiteDatabase db) {
        this.a = db;
    }
}
