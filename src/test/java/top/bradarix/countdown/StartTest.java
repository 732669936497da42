/*
 * Covers SplashActivity on first and later launches, its privacy links, the main window's tabs and
 * add panel, and the home countdown list with its filter, drag order, opening and delete. Before
 * each test the database singleton is cleared and seeded() waits for the three sample countdowns a
 * new database writes off the main thread, so the list counts here start from 3. Helpers write
 * countdowns straight through the DAO, lay out a RecyclerView to reach a row, and pick a category
 * from the filter popup that the title opens.
 */
package top.bradarix.countdown;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.HomeFragment;
import cn.babywoniu.countdown.R;
import countdown.CountDown;
import countdown.DefaultCategoryObserver;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import top.bradarix.countdown.db.AppDatabase;


/** Issue 4: splash and consent, the main window's tabs and add panel, the home list. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Milliseconds in one day: 24 * 60 * 60 * 1000.
     */
    static final long DAY = 86_400_000L;
    /**
     * A shared template; launch() copies it, so no started activity can alter this one.
     */
    static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    @Before
    public void freshDatabase() throws InterruptedException {
        AppDatabase.INSTANCE = null;
        StartTest.seeded();
    }

    /**
     * Builds and resumes SplashActivity with a copy of the launcher intent.
     */
    static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class, new Intent(LAUNCHER)).setup().get();
    }

    @Test
    public void consentOnFirstStartOnly() {
        SplashActivity first = launch();
        // A first start shows the consent text; agreeing starts MainActivity and finishes the
        // splash.
        assertNotNull(first.findViewById(R.id.privcey_text_content_1));
        first.findViewById(R.id.agree).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        SplashActivity later = launch();
        // The second launch in the same test has no agree button and starts MainActivity once the
        // looper has moved on by one second.
        assertNull(later.findViewById(R.id.agree));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rejectClosesTheApp() {
        // Rejecting finishes the splash with nothing started.
        SplashActivity splash = launch();
        splash.findViewById(R.id.reject).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void privacyLinkOpensWebPage() {
        TextView text = launch().findViewById(R.id.privcey_text_content_1);
        ClickableSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // The zh-rCN consent text carries two clickable spans; the second opens WebViewActivity
        // with an http URL.
        assertEquals(2, spans.length);
        spans[1].onClick(text);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url").startsWith("http"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        // The page must load exactly the URL it was given.
        assertEquals(web.getStringExtra("web_url"), shadowOf((android.webkit.WebView) page.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void tabsSwitch() {
        // Each tab click, once the looper is idled, shows its fragment and hides the one shown
        // before.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.homeFragment.isVisible());
        main.findViewById(R.id.tab_add).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.noteFragment.isVisible());
        assertFalse(main.homeFragment.isVisible());
        main.findViewById(R.id.tab_setting).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.settingFragment.isVisible());
        assertFalse(main.noteFragment.isVisible());
        main.findViewById(R.id.tab_main).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.homeFragment.isVisible());
        assertFalse(main.settingFragment.isVisible());
    }

    @Test
    public void tabViewsMadeAgainStayRegistered() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_add).performClick();
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.FragmentManager fm = main.getSupportFragmentManager();
        for (androidx.fragment.app.Fragment tab : new androidx.fragment.app.Fragment[]{main.homeFragment, main.noteFragment}) {
            // Detaching and attaching each tab remakes its view; the fragment must still be
            // registered on the default EventBus afterwards.
            fm.beginTransaction().detach(tab).commitNow();
            fm.beginTransaction().attach(tab).commitNow();
            assertTrue(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(tab));
        }
    }

    @Test
    public void addPanelCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View panel = main.findViewById(R.id.layout_add_view);
        main.findViewById(R.id.add_item).performClick();
        // add_item shows layout_add_view; the one-second idles let delayed work finish before each
        // check.
        assertEquals(View.VISIBLE, panel.getVisibility());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        main.findViewById(R.id.close_reval).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, panel.getVisibility());
    }

    /**
     * Inserts a countdown starting at time and ending one day later, with a fixed background and
     * opaque white color; the row id from insert is kept in c.id so later updates and lookups hit
     * this row.
     */
    static CountDown add(String caption, int categoryId, long time, int type) {
        CountDown c = new CountDown();
        c.caption = caption;
        c.categoryId = categoryId;
        c.startTime = time;
        c.endTime = time + DAY;
        c.type = type;
        c.background = "count_down_app_bg_1";
        c.color = 0xFFFFFFFF;
        c.id = AppDatabase.getInstance().getCountDownDao().insert(c).intValue();
        return c;
    }

    // A new database gets three sample countdowns off the main thread; wait for them.
    static void seeded() throws InterruptedException {
        for (int i = 0; i < 200 && AppDatabase.getInstance().getCountDownDao().findAll().size() < 3; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Lays the list out at an exact 4000 px height so every row of these short lists gets a
     * holder, then returns that row's view.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String caption(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.caption)).getText().toString();
    }

    // The title opens the filter; the category at this place in it is picked.
    static void filter(MainActivity main, int position) {
        main.findViewById(R.id.title_layout).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView categories = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.category_recycler);
        row(categories, position).performClick();
        ShadowLooper.idleMainLooper();
    }

    static List<String> captions(HomeFragment home) {
        return home.countDowns.stream().map(c -> c.caption).collect(Collectors.toList());
    }

    @Test
    public void seedingReloadsTheHomeList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        assertEquals(3, list.getAdapter().getItemCount());
        // the list is read; the seeding of a new database ends after it, off the main thread
        new DefaultCategoryObserver(AppDatabase.getInstance()).onComplete();
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 6; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void dragInAFilteredListKeepsTheOtherRowsInPlace() throws Exception {
        // Both rows go to category 1; First is given sort 6 and written back.
        CountDown first = add("First", 1, System.currentTimeMillis(), 0);
        CountDown second = add("Second", 1, System.currentTimeMillis(), 0);
        first.sort = 6;
        AppDatabase.getInstance().getCountDownDao().updateAll(first);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> all = captions(main.homeFragment);
        filter(main, 1);
        assertEquals(Arrays.asList("First", "Second"), captions(main.homeFragment));
        // The drag moves row 1 to row 0 inside the filtered list.
        main.homeFragment.moveItem(1, 0);
        filter(main, 0);
        Collections.swap(all, all.indexOf("First"), all.indexOf("Second"));
        // Back in the full list, only First and Second have traded places; every other row keeps
        // its position.
        assertEquals(all, captions(main.homeFragment));
    }

    @Test
    public void homeListFilterSortDeleteAndOpen() throws Exception {
        // Trip lies 3.5 days ahead in category 1; Exam lay 2 days back in category 2 and gets
        // calendar event 42.
        add("Trip", 1, System.currentTimeMillis() + 3 * DAY + DAY / 2, 0);
        CountDown exam = add("Exam", 2, System.currentTimeMillis() - 2 * DAY, 0);
        exam.calEventId = 42;
        AppDatabase.getInstance().getCountDownDao().updateAll(exam);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = main.homeFragment;
        RecyclerView list = main.findViewById(R.id.recyclerview);
        // 3 seeded rows plus these 2 give 5.
        assertEquals(5, list.getAdapter().getItemCount());
        int trip = home.countDowns.indexOf(home.countDowns.stream().filter(c -> c.caption.equals("Trip")).findFirst().get());
        assertEquals(main.getString(R.string.time_still), ((TextView) row(list, trip).findViewById(R.id.countdown_abs)).getText());
        // With 3.5 days left the day field's digits read 3, so the half day is not rounded up.
        assertEquals("3", ((TextView) row(list, trip).findViewById(R.id.countdown_day)).getText().toString().replaceAll("\\D", ""));

        // a long-press drag moves the last row to the top, and the order is kept
        String last = caption(list, 4);
        home.moveItem(4, 0);
        // Reloading from the database shows that the moved order was stored.
        home.loadData(); // read back from the database
        assertEquals(last, home.countDowns.get(0).caption);

        // the title opens the filter; picking a category narrows the list and titles it
        filter(main, 2);
        // Picking position 2 leaves one row, and the title shows that category's name.
        assertEquals(1, home.countDowns.size());
        assertEquals(home.categories.get(2).name, ((TextView) main.findViewById(R.id.title)).getText().toString());
        ShadowLooper.idleMainLooper();

        // a row opens its countdown
        ((View) row(list, 0).findViewById(R.id.caption).getParent().getParent()).performClick();
        Intent show = shadowOf(main).getNextStartedActivity();
        assertEquals(showActivity.class.getName(), show.getComponent().getClassName());
        // The row's countdown id travels in the "id" extra, so the shown row is Exam.
        assertEquals(exam.id, show.getIntExtra("id", -1));

        // swipe left shows the delete item; it deletes after confirming, with its calendar event
        ((ViewGroup) row(list, 0).findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming removes the row from the database, deletes event 42 through the content
        // resolver, empties the list and shows empty_View.
        assertNull(AppDatabase.getInstance().getCountDownDao().findById(exam.id));
        assertEquals(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, 42),
                shadowOf(main.getContentResolver()).getDeletedUris().get(0));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_View).getVisibility());
    }
}
