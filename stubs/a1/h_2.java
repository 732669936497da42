// Stands in for Room's EntityInsertionAdapter and EntityDeletionOrUpdateAdapter (one obfuscated
// name for both): binds each entity to the statement from c() and runs it.
package a1;

public abstract class h_2 extends x_2 {
    public h_2(s_2 database) {
        super(database);
    }

    public abstract void e(e1.e_2 statement, Object entity);

    /** Update or delete each entity; returns the number of rows changed. */
    public final int f(Object[] entities) {
        e1.e_2 statement = a();
        try {
            int total = 0;
            for (Object entity : entities) {
                e(statement, entity);
                total += statement.x();
            }
            return total;
        } finally {
            d(statement);
        }
    }

    /** Insert each entity. */
    public final void g(Iterable<?> entities) {
        e1.e_2 statement = a();
        try {
            for (Object entity : entities) {
                e(statement, entity);
                statement.executeInsert();
            }
        } finally {
            d(statement);
        }
    }

    /** Insert one entity; returns its row id. */
    public final long h(Object entity) {
        e1.e_2 statement = a();
        try {
            e(statement, entity);
            return statement.executeInsert();
        } finally {
            d(statement);
        }
    }
}
