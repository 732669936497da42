// Stands in for Room's DatabaseConfiguration under its obfuscated name.
package a1;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class e_2 {
    public final Context b;
    public final String c;
    public final s_2.b_2 d;
    // type converters and auto-migration specs supplied by the builder (none here)
    public final List<Object> e = new ArrayList<>();
    public final List<Object> f = new ArrayList<>();
    public final boolean g;
    public final int h;
    public final Executor i;

    /**
     * Unlike Room's, drops the factory and transaction executor.
     */
    public e_2(Context context, String name, f1.c_2 factory, s_2.b_2 migrations, boolean allowMainThread,
               int journalMode, Executor queryExecutor, Executor transactionExecutor) {
        this.b = context;
        this.c = name;
        this.d = migrations;
        this.g = allowMainThread;
        this.h = journalMode;
        this.i = queryExecutor;
    }
}
