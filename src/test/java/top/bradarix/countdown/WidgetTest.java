package top.bradarix.countdown;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.babywoniu.countdown.R;

import countdown.CountDown;
import countdown.CountDownDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import top.bradarix.countdown.db.AppDatabase;
import top.bradarix.countdown.widget.ListAppWidget;
import top.bradarix.countdown.widget.SingleAppWidget;
import top.bradarix.countdown.widget.SingleWidgetActivity;
import top.bradarix.countdown.widget.UpdateWidgetService;

import util.AppPreferences;

/** The two home-screen widgets, driven as a launcher's widget host drives them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private static final long DAY = 86400000L, HOUR = 3600000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);
    private final CountDownDao dao = AppDatabase.getInstance().getCountDownDao();

    private int insert(String caption, long fromNow) {
        CountDown c = new CountDown();
        c.caption = caption;
        c.startTime = System.currentTimeMillis() + fromNow;
        c.categoryId = 1;
        c.background = "count_down_app_bg_0";
        c.color = Color.BLACK;
        return dao.insert(c).intValue();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        idle();
    }

    /** Binds a widget id to the provider and sends it the system's update broadcast. */
    private View add(Class<?> provider, int widgetId) {
        ComponentName cn = new ComponentName(app, provider);
        shadowOf(manager).bindAppWidgetId(widgetId, cn);
        broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(cn)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId}));
        return shadowOf(manager).getViewFor(widgetId);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Position of the list widget row with this caption (rows come from ListWidgetService). */
    private static int row(ListView list, String caption) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (caption.equals(text(list.getAdapter().getView(i, null, list), R.id.widget_item_title))) return i;
        }
        return -1;
    }

    private static String day(ListView list, String caption) {
        return text(list.getAdapter().getView(row(list, caption), null, list), R.id.widget_item_day);
    }

    @Test
    public void listWidgetListsCountdownsWithCounters() {
        insert("Exam", 3 * DAY + HOUR);
        insert("Trip", -(2 * DAY + HOUR));
        ListView list = add(ListAppWidget.class, 1).findViewById(R.id.widget_list);

        String days = app.getString(R.string.time_day);
        assertEquals("3" + days, day(list, "Exam"));
        assertEquals("2" + days, day(list, "Trip"));
        View trip = list.getAdapter().getView(row(list, "Trip"), null, list);
        assertEquals(app.getString(R.string.time_already), text(trip, R.id.widget_item_abs));
        // the widget starts the service that refreshes the widgets every second
        assertEquals(UpdateWidgetService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void singleWidgetShowsThePickedCountdown() {
        int id = insert("Exam", 3 * DAY + HOUR);
        add(SingleAppWidget.class, 2);
        SingleWidgetActivity picker = Robolectric.buildActivity(SingleWidgetActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 2)).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerview);
        for (int i = 0; i < 50 && picker.items.isEmpty(); i++) idle();
        int pos = 0;
        while (((CountDown) picker.items.get(pos)).id != id) pos++;
        list.scrollToPosition(pos);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        View widget = shadowOf(manager).getViewFor(2);
        assertEquals("Exam", text(widget, R.id.widget_title));
        assertEquals("3", text(widget, R.id.widget_day));
        widget.findViewById(R.id.widget_layout).performClick();
        assertEquals(String.valueOf(id), shadowOf(app).getNextStartedActivity().getData().toString());
    }

    @Test
    public void refreshAndDeleteUpdateTheWidgets() {
        int id = insert("Exam", 3 * DAY + HOUR);
        AppPreferences.getInstance().preferences.edit().putInt("appwidget_3", id).commit();
        View single = add(SingleAppWidget.class, 3);
        ListView list = add(ListAppWidget.class, 4).findViewById(R.id.widget_list);
        CountDown countDown = dao.findById(id);
        countDown.startTime += 2 * DAY;
        dao.updateAll(countDown);

        broadcast(new Intent("cn.babywoniu.countdown.appwidget.UPDATE_TEXT").setPackage(app.getPackageName()));
        assertEquals("5", text(single, R.id.widget_day));
        assertEquals("5" + app.getString(R.string.time_day), day(list, "Exam"));

        dao.delete(countDown);
        broadcast(new Intent("cn.babywoniu.countdown.appwidget.UPDATE_TEXT").setPackage(app.getPackageName()));
        assertEquals("", text(single, R.id.widget_title));
        assertEquals(-1, row(list, "Exam"));
    }

    @Test
    public void tappingAWidgetOpensTheCountdownsShowScreen() {
        int id = insert("Exam", DAY);
        ListView list = add(ListAppWidget.class, 5).findViewById(R.id.widget_list);
        int pos = row(list, "Exam");
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, id);
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        // SplashActivity hands the data on to MainActivity, whose handleIntent opens the show screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().setData(splash.getData())).setup().get();
        Intent show = shadowOf(main).getNextStartedActivity();
        assertEquals(showActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(id, show.getIntExtra("id", -1));
    }
}
