// Stands in for androidx.sqlite's SupportSQLiteOpenHelper under its obfuscated name.
package e1;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface b_2 extends SupportSQLiteOpenHelper {
}
