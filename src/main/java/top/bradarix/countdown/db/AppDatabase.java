/*
 * Builds and holds the single app database instance and seeds it on first use. getInstance builds
 * it lazily through buildDatabase and, when the category table counts zero rows, fills it through
 * populateInitialData. buildDatabase loads the generated implementation class by reflection and
 * matches the auto-migration spec classes and type converter classes that class asks for against
 * the instances in the configuration. It also registers the migrations by start and end version,
 * and throws IllegalArgumentException on any missing or unmatched instance. Callers reach the DAOs
 * through the stored INSTANCE.
 */
package top.bradarix.countdown.db;

import a1.e_2;
import a1.s_2;
import a1.w;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import top.bradarix.countdown.StartupTask;

import java.util.ArrayDeque;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;

import countdown.CategoryDao;
import countdown.CountDownDao;

import logging.Logger;

import app.attachment.AttachmentDao;
import app.attachment.NoteDao;

import top.bradarix.countdown.App;

/**
 * Room-style database singleton holding the countdown, category, attachment and note DAOs.
 */
public abstract class AppDatabase extends s_2 {
    /**
     * Volatile, so a thread reading it outside the lock sees a fully assigned reference;
     * getInstance sets it once and this file never resets it.
     */
    public volatile static AppDatabase INSTANCE;

    public abstract CountDownDao getCountDownDao();

    public abstract CategoryDao getCategoryDao();

    public abstract AttachmentDao getAttachmentDao();

    public abstract NoteDao getNoteDao();

    /**
     * Returns the shared database and builds it on the first call. Seeding is checked only on that
     * first build: INSTANCE is assigned before the category count is read, so if
     * populateInitialData throws, later calls return the stored instance without seeding again.
     */
    public static synchronized AppDatabase getInstance() {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // App.context must already be set; a null context makes buildDatabase throw
                    // IllegalArgumentException.
                    INSTANCE = buildDatabase(App.context);

                    if (INSTANCE.getCategoryDao().count() == 0) {
                        Logger.log("populateInitialData");
                        INSTANCE.populateInitialData();
                    }
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Creates a configured instance without caching it, since getInstance is what stores it. Each
     * step throws instead of returning a half-prepared object: reflection failures become
     * RuntimeException and configuration mismatches become IllegalArgumentException.
     */
    public static AppDatabase buildDatabase(Context context) {
        s_2.b_2 builder = new s_2.b_2();

        if (context == null) {
            throw new IllegalArgumentException("Cannot provide null context for the database.");
        }
        Executor queryExecutor = k.a_2.d;
        f1.c_2 factory = new f1.c_2();

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null ActivityManager also selects 2, the same as a low-RAM device.
        e_2 configuration =
                new e_2(context, "CountDown.db",
                        factory,
                        builder,
                        true,
                        // 3 turns on write-ahead logging below, 2 is used on low-RAM devices
                        activityManager != null && !activityManager.isLowRamDevice() ? 3 : 2,
                        queryExecutor,
                        queryExecutor
                );
        // Derives the generated class name from this class. Worked example: package
        // top.bradarix.countdown.db and canonical name top.bradarix.countdown.db.AppDatabase give
        // postPackageName AppDatabase, implName AppDatabase_Impl and fullClassName
        // top.bradarix.countdown.db.AppDatabase_Impl; a nested Outer.Inner would become
        // Outer_Inner_Impl.
        String fullPackage = AppDatabase.class.getPackage().getName();
        String name = AppDatabase.class.getCanonicalName();
        String postPackageName = fullPackage.isEmpty()
                ? name
                : (name.substring(fullPackage.length() + 1));
        final String implName = postPackageName.replace('.', '_') + "_Impl";
        try {
            final String fullClassName = fullPackage.isEmpty()
                    ? implName : (fullPackage + "." + implName);
            @SuppressWarnings("unchecked") final Class<AppDatabase> implClass =
                    (Class<AppDatabase>) Class.forName(fullClassName, true,
                            AppDatabase.class.getClassLoader());
            // Needs an accessible no-argument constructor on the loaded class; failures land in
            // the IllegalAccessException and InstantiationException handlers below.
            final AppDatabase db = implClass.newInstance();
            //init database
            db.c = db.e(configuration);
            //prepare auto migration
            Set<Class<? extends b1.a_2>> specs = db.g();
            // Records which positions of configuration.f were claimed, so the check after the loop
            // can reject instances that no requested class matched.
            BitSet usedSpecs = new BitSet();
            for (Class<? extends b1.a_2> spec : specs) {
                int foundIndex = -1;
                // Scans from the end, so when several instances fit one spec class the last one in
                // the list wins. Example: a list of size 3 with matches at indices 0 and 2 picks 2
                // and leaves 0 unmarked, which the later check rejects.
                for (int i = configuration.f.size() - 1; i >= 0; i--) {
                    Object autoMigrationSpec = configuration.f.get(i);
                    if (spec.isAssignableFrom(autoMigrationSpec.getClass())) {
                        foundIndex = i;
                        usedSpecs.set(foundIndex);
                        break;
                    }
                }
                if (foundIndex < 0) {
                    String canonicalName = spec.getCanonicalName();
                    throw new IllegalArgumentException("A required auto migration spec ("
                            + canonicalName + ") is missing in the database configuration.");
                }
                db.g.put(spec, (b1.a_2) configuration.f.get(foundIndex));
            }
            // Every configured instance must have matched some requested class. An empty list
            // passes, while an empty set of requested classes with a non-empty list throws.
            for (int i = configuration.f.size() - 1; i >= 0; i--) {
                if (!usedSpecs.get(i)) {
                    throw new IllegalArgumentException("Unexpected auto migration specs found."
                            + " Annotate AutoMigrationSpec implementation with"
                            + " @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
                }
            }

            //prepare migration
            List<b1.b_2> migrations = db.f();
            for (b1.b_2 migration : migrations) {
                Objects.requireNonNull(migration);
                // A migration whose start version already has one in the start map is skipped.
                if (Collections.unmodifiableMap(configuration.d.a).containsKey(migration.a)) {
                    continue;
                }
                s_2.b_2 startMigrations = configuration.d;
                b1.b_2[] migrationArray = {migration};
                Objects.requireNonNull(startMigrations);
                for (int x = 0; x < migrationArray.length; x++) {
                    b1.b_2 newMigration = migrationArray[x];
                    Objects.requireNonNull(newMigration);
                    // Stored under its start and end version; a second insertion at that slot
                    // would replace the first with a warning.
                    int start = newMigration.a;
                    int end = newMigration.b;
                    HashMap<Integer, TreeMap<Integer, b1.b_2>> migrationsStart = startMigrations.a;
                    // Two-level lookup from start version to a TreeMap keyed by end version.
                    // Example: a migration with a=1 and b=2 is stored as migrationsStart{1: {2:
                    // migration}}. Because of the skip above, once start 1 is present, a later
                    // migration from this list that also starts at 1, such as 1 to 3, is not
                    // added.
                    TreeMap<Integer, b1.b_2> migrationsEnd = migrationsStart.get(start);

                    if (migrationsEnd == null) {
                        migrationsEnd = new TreeMap<>();
                        migrationsStart.put(start, migrationsEnd);
                    }
                    b1.b_2 existing = migrationsEnd.get(end);
                    if (existing != null) {
                        Log.w("ROOM", "Overriding migration " + existing + " with " + newMigration);
                    }
                    migrationsEnd.put(end, newMigration);
                }
            }

            final w autoMigrator = (w) db.o(w.class, db.c);
            //pass the configuration to the helper
            if (autoMigrator != null) {
                autoMigrator.g = configuration;
            }
            final a1.c_2 multiInstanceInvalidationClient =
                    (a1.c_2) db.o(a1.c_2.class, db.c);
            if (multiInstanceInvalidationClient != null) {
                Objects.requireNonNull(db.d_3);
                throw null;
            }
            db.c.setWriteAheadLoggingEnabled(configuration.h == 3);
            db.f = null;
            db.b = configuration.i;
            new ArrayDeque<>();
            db.e = configuration.g;


            //type converter
            Map<Class<?>, List<Class<?>>> requiredConverters = db.h();
            // Uses the same matching as the auto-migration specs. For each DAO key, every listed
            // converter class takes the last assignable instance in configuration.e, is stored in
            // db.j under that class, and marks its index.
            BitSet usedConverters = new BitSet();
            for (Map.Entry<Class<?>, List<Class<?>>> entry : requiredConverters.entrySet()) {
                Class<?> daoName = entry.getKey();
                for (Class<?> converter : entry.getValue()) {
                    int foundIndex = -1;
                    for (int i = configuration.e.size() - 1; i >= 0; i--) {
                        Object converterInstance = configuration.e.get(i);
                        if (converter.isAssignableFrom(converterInstance.getClass())) {
                            foundIndex = i;
                            usedConverters.set(foundIndex);
                            break;
                        }
                    }
                    if (foundIndex < 0) {
                        throw new IllegalArgumentException("A required type converter (" + converter
                                + ") for " + daoName.getCanonicalName() + " is missing in the"
                                + " database configuration.");
                    }
                    // A converter class listed for several DAOs resolves to the same instance each
                    // time, so the repeated put leaves db.j unchanged.
                    db.j.put(converter, configuration.e.get(foundIndex));
                }
            }
            for (int i = configuration.e.size() - 1; i >= 0; i--) {
                if (!usedConverters.get(i)) {
                   throw new IllegalArgumentException("Unexpected type converter " + configuration.e.get(i)
                           + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation"
                                 + " or remove this converter from the builder.");
                }
            }
            return db;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("cannot find implementation for "
                    + AppDatabase.class.getCanonicalName() + ". " + implName
                    + " does not exist");
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot access the constructor"
                    + AppDatabase.class.getCanonicalName());
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to create an instance of "
                    + AppDatabase.class.getCanonicalName());
        }
    }

    // fills the empty database with its initial rows inside one transaction
    private void populateInitialData() {
        StartupTask initialData = new StartupTask(this, 6);
        c();
        try {
            // run() is called directly, so seeding happens on the calling thread before
            // getInstance returns.
            initialData.run();
            // Reached only when run() returns normally; if it throws, this call is skipped while
            // the call in finally still runs.
            n();
        } finally {
            k();
        }
    }
}
