/*
 * Robolectric tests of the app's database singleton and its DAOs. Each test resets the singleton
 * and waits until the seeded sample countdowns are stored. It then checks create, read, update and
 * delete for countdowns, categories, and notes with images. reopen closes the helper and opens the
 * same database again, which runs the schema check on open. result reads a DAO source's value as
 * soon as subscribe returns, so it only sees values emitted during subscribe, and a later emission
 * would leave it returning null.
 */
package top.bradarix.countdown.db;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.attachment.AttachmentDao;
import app.attachment.Note;
import app.attachment.NoteDao;
import app.attachment.NoteImage;
import app.observable.CallableObservable;
import app.scheduling.MainScheduler;
import countdown.Category;
import countdown.CategoryDao;
import countdown.CountDown;
import countdown.CountDownDao;
import rx.Observer;
import reactive.ValueObserver;
import rx.disposables.Disposable;
import schedulers.Schedulers;

/** CountDown.db through AppDatabase.getInstance(), as the app uses it. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    /**
     * Opened afresh by open() before each test.
     */
    private AppDatabase db;

    @Before
    public void open() {
        AppDatabase.INSTANCE = null;
        // getInstance returns before seeding ends, so the test waits until the three sample rows
        // exist.
        db = AppDatabase.getInstance();
        // the sample countdowns are stored on the io thread after the categories
        await(() -> db.getCountDownDao().findAll().size() == 3);
    }

    /**
     * Polls for up to 5000 ms, failing with "timed out". Each pass idles the main looper so posted
     * callbacks run, then parks 10 ms (10,000,000 ns) to let background threads progress.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10_000_000L);
        }
    }

    /** The value a DAO's e4.u_2 hands to a ValueObserver (null when it only completes). */
    private static <T> T result(e4.u_2 source) {
        // A one-slot array, because the anonymous observer cannot assign a local variable.
        Object[] out = new Object[1];
        source.subscribe(new ValueObserver() {
            @Override public void onSuccess(Object value) { out[0] = value; }
            @Override public void onComplete() { }
            @Override public void onError(Throwable error) { throw new AssertionError(error); }
        });
        // The unchecked cast trusts the caller to ask for the type the source emits; a mismatch
        // surfaces as ClassCastException where the value is used.
        @SuppressWarnings("unchecked") T value = (T) out[0];
        return value;
    }

    /**
     * Closing the helper and clearing the singleton makes getInstance open the same database file
     * again, so the open-time schema check runs on existing tables.
     */
    private AppDatabase reopen() {
        db.c.close();
        AppDatabase.INSTANCE = null;
        return AppDatabase.getInstance();
    }

    @Test
    public void firstOpenSeedsOnceAndLaterOpensPassTheSchemaCheck() {
        // The first category is the default one, and the three samples come back with sort values
        // 3, 2 and 1 in that order.
        List<Category> categories = result(db.getCategoryDao().getAll());
        assertEquals("生活", categories.get(0).name);
        assertTrue(categories.get(0).isDefault);
        List<CountDown> samples = db.getCountDownDao().findAll();
        assertEquals("新年倒计时", samples.get(0).caption);
        assertEquals(Arrays.asList(3, 2, 1), Arrays.asList(samples.get(0).sort, samples.get(1).sort, samples.get(2).sort));

        // After reopening, both counts are still 3, so seeding does not run a second time.
        AppDatabase again = reopen();
        assertEquals(3, again.getCategoryDao().count());
        assertEquals(3, again.getCountDownDao().findAll().size());
    }

    @Test
    public void aChangedTableFailsTheSchemaCheck() {
        // Without this index the table no longer matches the expected shape, so reopening throws
        // IllegalStateException.
        db.c.getWritableDatabase().execSQL("DROP INDEX index_CountDown_categoryId");
        assertThrows(IllegalStateException.class, this::reopen);
    }

    @Test
    public void countdowns() {
        CountDownDao dao = db.getCountDownDao();
        CountDown c = new CountDown();
        c.caption = "考试";
        c.startTime = 1700000000000L;
        c.categoryId = 2;
        c.sort = 9;
        c.lunar = true;
        // insert returns the new row id as a Long.
        c.id = dao.insert(c).intValue();

        CountDown found = dao.findById(c.id);
        assertEquals(1700000000000L, found.startTime);
        assertTrue(found.lunar);
        // With sort 9 the new row is returned ahead of the samples' 3, 2 and 1, and it is also the
        // one findLatest gives.
        assertEquals(c.id, dao.findAll().get(0).id);
        assertEquals(c.id, dao.findLatest().id);
        // A count of 1 shows that no sample row uses category 2.
        assertEquals(1, dao.countByCategory(2));
        assertEquals(1, ((List<?>) result(dao.observeByCategory(2))).size());

        found.caption = "期末考试";
        // updateAll returns the number of rows it changed.
        assertEquals(1, dao.updateAll(found));
        assertEquals("期末考试", dao.findById(c.id).caption);
        result(dao.deleteAsync(found));
        assertNull(dao.findById(c.id));
        // After the delete, only the three samples remain.
        assertEquals(3, ((List<?>) result(dao.observeAll())).size());
    }

    @Test
    public void categories() {
        CategoryDao dao = db.getCategoryDao();
        Category c = new Category();
        c.name = "旅行";
        // The new id arrives through result as a Long, and the count goes from 3 to 4.
        c.id = ((Long) result(dao.insert(c))).intValue();
        assertEquals(4, dao.count());

        c.name = "出游";
        dao.update(c);
        // Index 3 is the fourth category, the one inserted above.
        assertEquals("出游", ((List<Category>) result(dao.getAll())).get(3).name);
        dao.delete(c);
        assertEquals(3, dao.count());
    }

    @Test
    public void notesWithImages() {
        NoteDao notes = db.getNoteDao();
        AttachmentDao images = db.getAttachmentDao();
        Note n = new Note();
        n.content = "去公园";
        n.latitude = 31.23;
        // This insert returns a primitive long, narrowed to int.
        n.id = (int) notes.insert(n);
        NoteImage a = new NoteImage(), b = new NoteImage();
        a.uri = "/sdcard/a.jpg";
        b.uri = "/sdcard/b.jpg";
        // The chained assignment gives both images the same note id.
        a.noteId = b.noteId = n.id;
        images.insertAll(Arrays.asList(a, b));

        n.content = "去公园散步";
        notes.update(n);
        Note found = notes.findById(n.id);
        assertEquals("去公园散步", found.content);
        assertEquals(31.23, found.latitude, 0);
        assertEquals(1, ((List<?>) result(notes.getAll())).size());
        assertEquals(2, ((List<?>) result(images.getByNoteId(n.id))).size());

        result(notes.delete(found));
        // Images are deleted by note id in a call of their own, and the last check expects none
        // left.
        images.deleteByNoteId(n.id);
        assertNull(notes.findById(n.id));
        assertEquals(0, ((List<?>) result(images.getAll())).size());
    }

    @Test
    public void resultsReachTheMainThread() {
        Thread[] seen = new Thread[2];
        // seen[0] records the thread that runs the callable, and seen[1] the thread that receives
        // completion.
        new CallableObservable<>(() -> {
            seen[0] = Thread.currentThread();
            return null;
        }).subscribeOn(Schedulers.io).observeOn(MainScheduler.getMainScheduler()).subscribe(new Observer<Object>() {
            @Override public void onSubscribe(Disposable d) { }
            @Override public void onNext(Object value) { }
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
            @Override public void onComplete() { seen[1] = Thread.currentThread(); }
        });
        // Completion is posted to the main looper, so it only arrives once await idles that
        // looper.
        await(() -> seen[1] != null);
        assertNotSame(Looper.getMainLooper().getThread(), seen[0]);
        assertSame(Looper.getMainLooper().getThread(), seen[1]);
    }
}
