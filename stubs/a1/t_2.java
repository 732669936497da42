// Stands in for Room's RoomOpenHelper under its obfuscated name: the open callback that creates the
// tables on a new file and checks the schema of every opened file.
package a1;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class t_2 extends SupportSQLiteOpenHelper.Callback {
    public final e_2 configuration;
    public final a_2 delegate;

    public t_2(e_2 configuration, a_2 delegate) {
        super(1);
        this.configuration = configuration;
        this.delegate = delegate;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        delegate.a(new f1.a_2(db));
    }

    /**
     * Room runs the migrations here and fails when one is missing; this stub does nothing.
     */
    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        b_2 result = delegate.b(new f1.a_2(db));
        if (!result.a) {
            throw new IllegalStateException("The database does not have the expected schema: " + result.b);
        }
    }

    /** Creates the tables (a) and validates an opened database (b). */
    public abstract static class a_2 {
        public abstract void a(e1.a_2 db);

        public abstract b_2 b(e1.a_2 db);
    }

    /** Validation result: valid, or the expected/found message. */
    public static class b_2 {
        public final boolean a;
        public final String b;

        public b_2(boolean valid, String message) {
            this.a = valid;
            this.b = message;
        }
    }
}
