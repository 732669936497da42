/*
 * Robolectric tests that insert countdown rows through the DAO and then drive both widget
 * providers the way a widget host would. They bind widget ids on the shadow AppWidgetManager and
 * deliver update broadcasts or run the configure and picker activities. They then read the views
 * the manager holds for each id. The list widget's rows come from ListWidgetService's
 * RemoteViewsFactory, which sits behind a local BaseAdapter, so after any database change
 * dataChanged must run before rows are read. Posted main-thread work only takes effect once the
 * main looper is idled.
 */
package top.bradarix.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService.RemoteViewsFactory;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.babywoniu.countdown.R;

import countdown.CountDown;
import countdown.CountDownDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import top.bradarix.countdown.db.AppDatabase;
import top.bradarix.countdown.widget.ListAppWidget;
import top.bradarix.countdown.widget.ListAppWidgetConfigureActivity;
import top.bradarix.countdown.widget.ListWidgetService;
import top.bradarix.countdown.widget.SingleAppWidget;
import top.bradarix.countdown.widget.SingleWidgetActivity;
import top.bradarix.countdown.widget.UpdateWidgetService;

import util.AppPreferences;

/** Issue 8: the two home-screen widgets, driven as a launcher's widget host drives them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * Milliseconds per day and per hour. The extra hour in offsets such as 3 * DAY + HOUR keeps
     * the whole-day count at 3 even after the test has spent a few milliseconds between insert and
     * render.
     */
    private static final long DAY = 86400000L, HOUR = 3600000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);
    private CountDownDao dao;
    /**
     * The factory that addList creates and dataChanged reuses, so dataChanged works only after
     * addList has run in the same test.
     */
    private RemoteViewsFactory rows;

    @Before
    public void freshDatabase() {
        // Clearing the cached singleton makes getInstance open the database anew instead of
        // returning the instance a previous test left.
        AppDatabase.INSTANCE = null;
        dao = AppDatabase.getInstance().getCountDownDao();
    }

    /**
     * Stores a countdown starting fromNow milliseconds from the current time, which is in the past
     * when fromNow is negative, and returns the generated id narrowed from the DAO's Long.
     */
    private int insert(String caption, long fromNow) {
        CountDown c = new CountDown();
        c.caption = caption;
        c.startTime = System.currentTimeMillis() + fromNow;
        c.categoryId = 1;
        c.background = "count_down_app_bg_0";
        c.color = Color.BLACK;
        return dao.insert(c).intValue();
    }

    /**
     * Runs whatever the providers and activities posted to the main looper, so widget views are
     * current before they are read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Binds a widget id to the provider and hands the provider the system's update broadcast. */
    private View add(Class<? extends AppWidgetProvider> provider, int widgetId) throws Exception {
        ComponentName cn = new ComponentName(app, provider);
        // The id is bound to this provider's component first, so the manager has a widget for it
        // when the provider pushes its views.
        shadowOf(manager).bindAppWidgetId(widgetId, cn);
        provider.newInstance().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(cn).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId}));
        idle();
        return shadowOf(manager).getViewFor(widgetId);
    }

    /**
     * Adds the list widget through its configure screen, then fills its list as the host's remote
     * adapter does from ListWidgetService.
     */
    private ListView addList(int widgetId) {
        shadowOf(manager).bindAppWidgetId(widgetId, new ComponentName(app, ListAppWidget.class));
        // setup takes the configure screen through create, start and resume with the widget id it
        // needs. The result check then confirms it completed configuration.
        Activity configure = Robolectric.buildActivity(ListAppWidgetConfigureActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
        // Only the layout is applied here and no remote adapter is connected, so the test fills
        // the list itself below.
        ListView list = shadowOf(manager).getViewFor(widgetId).findViewById(R.id.widget_list);
        // The factory comes from a started service, using a plain intent with no widget id extra.
        rows = Robolectric.setupService(ListWidgetService.class).onGetViewFactory(new Intent(app, ListWidgetService.class));
        // onCreate comes before any data call, as in the factory lifecycle.
        rows.onCreate();
        // Counts and ids come straight from the factory, and each row is its RemoteViews applied
        // into the list.
        list.setAdapter(new BaseAdapter() {
            public int getCount() { return rows.getCount(); }
            public Object getItem(int i) { return null; }
            public long getItemId(int i) { return rows.getItemId(i); }
            public View getView(int i, View old, ViewGroup parent) {
                RemoteViews row = rows.getViewAt(i);
                row.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD); // as the host's adapter marks rows
                return row.apply(app, parent);
            }
        });
        // The first dataChanged loads the rows and lays them out before anything is read.
        return dataChanged(list);
    }

    /** What the host does on notifyAppWidgetViewDataChanged. */
    private ListView dataChanged(ListView list) {
        // The factory re-reads the database before the adapter is told, otherwise the ListView
        // would rebind stale rows.
        rows.onDataSetChanged();
        ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        // The ListView only creates children for rows that fit, so the tall layout gives every
        // inserted row a child that row() can find.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Scans the laid-out children for a matching title and returns the first match, or null when
     * no row has that caption, which the delete check relies on.
     */
    private static View row(ListView list, String caption) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (caption.equals(text(list.getChildAt(i), R.id.widget_item_title))) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void listWidgetListsCountdownsWithCounters() throws Exception {
        // Exam starts 3 days and an hour ahead, and Trip started 2 days and an hour ago.
        insert("Exam", 3 * DAY + HOUR);
        insert("Trip", -(2 * DAY + HOUR));
        ListView list = addList(1);

        String days = app.getString(R.string.time_day);
        assertEquals("3" + days, text(row(list, "Exam"), R.id.widget_item_day));
        assertEquals(app.getString(R.string.time_still), text(row(list, "Exam"), R.id.widget_item_abs));
        assertEquals("2" + days, text(row(list, "Trip"), R.id.widget_item_day));
        // So Exam shows 3 with the day suffix and the "still" label, while Trip shows 2 with the
        // "already" label.
        assertEquals(app.getString(R.string.time_already), text(row(list, "Trip"), R.id.widget_item_abs));
        // the widget starts the service that refreshes the widgets every second
        assertEquals(UpdateWidgetService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void singleWidgetShowsThePickedCountdown() throws Exception {
        int id = insert("Exam", 3 * DAY + HOUR);
        add(SingleAppWidget.class, 2);
        SingleWidgetActivity picker = Robolectric.buildActivity(SingleWidgetActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 2)).setup().get();
        idle();
        // Finds where the inserted countdown sits among the picker's items, so the matching view
        // holder can be clicked.
        int pos = 0;
        while (((CountDown) picker.items.get(pos)).id != id) pos++;
        RecyclerView list = picker.findViewById(R.id.recyclerview);
        // findViewHolderForAdapterPosition only returns holders that are laid out, so the list is
        // given room for every item.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 10000);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();

        // Picking an item finishes the picker with RESULT_OK and pushes the chosen countdown to
        // widget 2.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        View widget = shadowOf(manager).getViewFor(2);
        assertEquals("Exam", text(widget, R.id.widget_title));
        assertEquals("3", text(widget, R.id.widget_day));
        // a tap opens the countdown through SplashActivity
        widget.findViewById(R.id.widget_layout).performClick();
        // The activity started by the tap carries the countdown id as its data.
        assertEquals(String.valueOf(id), shadowOf(app).getNextStartedActivity().getData().toString());
    }

    @Test
    public void refreshAndDeleteUpdateTheWidgets() throws Exception {
        int id = insert("Exam", 3 * DAY + HOUR);
        // Preselecting "appwidget_3" ties single widget 3 to this countdown without going through
        // the picker.
        AppPreferences.getInstance().preferences.edit().putInt("appwidget_3", id).commit();
        View single = add(SingleAppWidget.class, 3);
        ListView list = addList(4);
        // Moving the start 2 days later raises the expected day count from 3 to 5.
        CountDown countDown = dao.findById(id);
        countDown.startTime += 2 * DAY;
        dao.updateAll(countDown);

        // the refresh service redraws both widgets when it starts, then every second
        ServiceController<UpdateWidgetService> service = Robolectric.buildService(UpdateWidgetService.class).create();
        // Lets the redraw that create posted run before the widgets are read.
        idle();
        assertEquals("5", text(single, R.id.widget_day));
        // The list reads its factory's snapshot, so it must re-query through dataChanged to show
        // 5.
        assertEquals("5" + app.getString(R.string.time_day), text(row(dataChanged(list), "Exam"), R.id.widget_item_day));
        // Stops the refresh service before the delete steps.
        service.destroy();

        // the show screen's delete, confirmed
        showActivity show = Robolectric.buildActivity(showActivity.class, new Intent().putExtra("id", id)).setup().get();
        // The delete icon opens a confirmation dialog, whose positive button performs the delete.
        show.findViewById(R.id.right_icon_two).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After the delete the single widget's title is empty and the list no longer has the row.
        assertEquals("", text(single, R.id.widget_title));
        assertNull(row(dataChanged(list), "Exam"));
    }

    @Test
    public void endedProgressShowsNothingLeft() throws Exception {
        // Starts 10 days ago and is given type 4 and an end one day ago. Both widgets are then
        // expected to show 0%.
        int id = insert("Course", -10 * DAY);
        CountDown course = dao.findById(id);
        course.type = 4;
        course.endTime = System.currentTimeMillis() - DAY;
        dao.updateAll(course);
        // Ties single widget 6 to this countdown in advance, as in the refresh test.
        AppPreferences.getInstance().preferences.edit().putInt("appwidget_6", id).commit();
        assertEquals("0%", text(add(SingleAppWidget.class, 6), R.id.widget_day));
        assertEquals("0%", text(row(addList(7), "Course"), R.id.widget_item_day));
    }

    @Test
    public void clickActionOpensTheCountdownInATaskOfItsOwn() {
        int id = insert("Exam", DAY);
        // The "clickAction" broadcast carries only the countdown id.
        new ListAppWidget().onReceive(app, new Intent("clickAction").putExtra("id", id));
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(String.valueOf(id), splash.getData().toString());
        // Masking checks that FLAG_ACTIVITY_NEW_TASK is set, whatever other flags the intent has.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void tappingAListRowOpensTheCountdownsShowScreen() throws Exception {
        int id = insert("Exam", DAY);
        ListView list = addList(5);
        View exam = row(list, "Exam");
        // The click passes the row's position and the id the adapter takes from the factory,
        // matching what a real tap reports.
        int pos = list.indexOfChild(exam);
        list.performItemClick(exam, pos, list.getAdapter().getItemId(pos));
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        // SplashActivity hands the data on to MainActivity, whose handleIntent opens the show screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().setData(splash.getData())).setup().get();
        // MainActivity receives only the data, and handleIntent turns it into the show screen with
        // the id as its "id" extra.
        Intent show = shadowOf(main).getNextStartedActivity();
        assertEquals(showActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(id, show.getIntExtra("id", -1));
    }
}
