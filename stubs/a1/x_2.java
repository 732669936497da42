// Stands in for Room's SharedSQLiteStatement under its obfuscated name: one compiled statement
// reused while nobody else holds it.
package a1;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class x_2 {
    public final s_2 database;
    private final AtomicBoolean inUse = new AtomicBoolean(false);
    private volatile e1.e_2 statement;

    public x_2(s_2 database) {
        this.database = database;
    }

    public abstract String c();

    public e1.e_2 a() {
        database.b();
        if (!inUse.compareAndSet(false, true)) {
            return database.compileStatement(c());
        }
        if (statement == null) {
            statement = database.compileStatement(c());
        }
        return statement;
    }

    public void d(e1.e_2 released) {
        if (released == statement) {
            inUse.set(false);
        }
    }
}
