package top.bradarix.countdown;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.HomeFragment;
import cn.babywoniu.countdown.R;
import countdown.CountDown;
import holder.MessageEvent;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import top.bradarix.countdown.db.AppDatabase;

import java.util.List;

/** Issue 4: splash and consent, the main window's tabs and add panel, the home list. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    @Before
    public void freshDatabase() {
        AppDatabase.INSTANCE = null;
    }

    static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class, new Intent(LAUNCHER)).setup().get();
    }

    @Test
    public void consentOnFirstStartOnly() {
        SplashActivity first = launch();
        assertNotNull(first.findViewById(R.id.privcey_text_content_1));
        first.findViewById(R.id.agree).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        SplashActivity later = launch();
        assertNull(later.findViewById(R.id.agree));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rejectClosesTheApp() {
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
        assertEquals(2, spans.length);
        spans[1].onClick(text);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url").startsWith("http"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals(web.getStringExtra("web_url"), shadowOf((android.webkit.WebView) page.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void tabsSwitch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.homeFragment.isVisible());
        main.findViewById(R.id.tab_add).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.addFragment.isVisible());
        assertFalse(main.homeFragment.isVisible());
        main.findViewById(R.id.tab_setting).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.settingFragment.isVisible());
        assertFalse(main.addFragment.isVisible());
        main.findViewById(R.id.tab_main).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.homeFragment.isVisible());
        assertFalse(main.settingFragment.isVisible());
    }

    @Test
    public void addPanelOpensEachCreateType() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View panel = main.findViewById(R.id.layout_add_view);
        main.findViewById(R.id.add_item).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        main.findViewById(R.id.close_reval).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, panel.getVisibility());
        int[] buttons = {R.id.count_down_btn, R.id.time_btn, R.id.birthday_btn, R.id.favorite_btn, R.id.progress_btn};
        for (int type = 0; type < buttons.length; type++) {
            main.findViewById(R.id.add_item).performClick();
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            main.findViewById(buttons[type]).performClick();
            assertEquals(View.GONE, panel.getVisibility());
            Intent create = shadowOf(main).getNextStartedActivity();
            assertEquals(CreateActivity.class.getName(), create.getComponent().getClassName());
            assertEquals(type, create.getIntExtra("create_type", -1));
            assertEquals(256, create.getIntExtra("create_select", -1));
        }
    }

    static CountDown add(String caption, int categoryId, long time, int type) {
        CountDown c = new CountDown();
        c.caption = caption;
        c.categoryId = categoryId;
        c.startTime = time;
        c.endTime = time + 86_400_000L;
        c.type = type;
        c.background = "count_down_app_bg_1";
        c.color = 0xFFFFFFFF;
        c.id = AppDatabase.getInstance().getCountDownDao().insert(c).intValue();
        return c;
    }

    static String caption(RecyclerView list, int row) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(row);
        return ((TextView) h.itemView.findViewById(R.id.caption)).getText().toString();
    }

    @Test
    public void homeListFilterDeleteSortAndOpen() {
        long day = 86_400_000L;
        for (CountDown c : AppDatabase.getInstance().getCountDownDao().findAll()) {
            AppDatabase.getInstance().getCountDownDao().deleteAsync(c).subscribe(new reactive.ValueObserver() {
                public void onSuccess(Object o) { }
                public void onComplete() { }
                public void onError(Throwable e) { }
            });
        }
        int cat = AppDatabase.getInstance().getCountDownDao().findAll().isEmpty() ? 1 : 1;
        CountDown a = add("Trip", cat, System.currentTimeMillis() + 3 * day, 0);
        CountDown b = add("Exam", cat + 1, System.currentTimeMillis() - 2 * day, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = main.homeFragment;
        RecyclerView list = main.findViewById(R.id.recyclerview);
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(((TextView) row.findViewById(R.id.countdown_day)).getText().length() > 0);

        // drag the second row to the top: the order is stored
        String second = caption(list, 1);
        home.moveItem(1, 0);
        List<CountDown> stored = AppDatabase.getInstance().getCountDownDao().findAll();
        home.loadData();
        ShadowLooper.idleMainLooper();
        assertEquals(second, caption(list, 0));

        // filter by category
        MessageEvent pick = new MessageEvent();
        pick.count = 3;
        pick.value = cat + 1;
        EventBus.getDefault().post(pick);
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Exam", caption(list, 0));

        // a row opens its countdown
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.caption).getRootView();
        home.adapter.onBindViewHolder(list.findViewHolderForAdapterPosition(0), 0);
        ((View) home.binding.getRoot()).getClass();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent show = shadowOf(main).getNextStartedActivity();
        assertEquals(showActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(b.id, show.getIntExtra("id", -1));

        // swipe-left delete after confirming
        home.confirmDelete(home.countDowns.get(0));
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(AppDatabase.getInstance().getCountDownDao().findById(b.id));
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
