// Stands in for Room's RoomDatabase (androidx.room 2.3) under its obfuscated name: the open helper,
// the transaction calls and the queries the DAOs make, handed on to androidx.sqlite.
package a1;

import android.database.Cursor;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;

public abstract class s_2 {
    public Executor b;
    public volatile e1.b_2 c;
    public Object d_3;
    public boolean e;
    public List<Object> f;
    public final Map<Class<? extends b1.a_2>, b1.a_2> g = new HashMap<>();
    public final Map<Class<?>, Object> j = new HashMap<>();
    public final l_2 tracker;

    public s_2() {
        this.tracker = d();
    }

    public abstract e1.b_2 e(e_2 configuration);

    public abstract l_2 d();

    public List<b1.b_2> f() {
        return new ArrayList<>();
    }

    public Set<Class<? extends b1.a_2>> g() {
        return new HashSet<>();
    }

    public Map<Class<?>, List<Class<?>>> h() {
        return new HashMap<>();
    }

    /** The open helper if it is of the given class, else null. */
    public Object o(Class<?> type, e1.b_2 helper) {
        return type.isInstance(helper) ? helper : null;
    }

    /** Refuses the main thread unless the configuration allowed it. */
    public void b() {
        if (!e && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    /**
     * Room checks the thread and syncs its invalidation tracker before beginning; this stub only
     * begins.
     */
    public void c() {
        c.getWritableDatabase().beginTransaction();
    }

    public void n() {
        c.getWritableDatabase().setTransactionSuccessful();
    }

    public void k() {
        c.getWritableDatabase().endTransaction();
    }

    public Cursor m(u_2 query) {
        return c.getWritableDatabase().query(query);
    }

    public e1.e_2 compileStatement(String sql) {
        return new e1.e_2(c.getWritableDatabase().compileStatement(sql));
    }

    /** Migrations by start and end version. */
    public static class b_2 {
        public final HashMap<Integer, TreeMap<Integer, b1.b_2>> a = new HashMap<>();
    }
}
