package top.bradarix.countdown.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.babywoniu.countdown.R;

import java.util.Objects;

/**
 * The configuration screen for the {@link ListAppWidget ListAppWidget} AppWidget.
 */
public class ListAppWidgetConfigureActivity extends Activity {

    /**
     * Stays INVALID_APPWIDGET_ID unless the launching intent carries a widget id.
     */
    public int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    public ListAppWidgetConfigureActivity() {
        super();
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        setResult(RESULT_CANCELED);

        // The root of the inflated layout is cast to LinearLayout, so the layout's top element has
        // to be one.
        View rootView = getLayoutInflater().inflate(R.layout.list_app_widget_configure, null, false);
        Objects.requireNonNull(rootView, "rootView");
        setContentView((LinearLayout) rootView);


        // Find the widget id from the intent.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // If this activity was started with an intent without an app widget ID, finish with an error.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // Leaves the result as RESULT_CANCELED, so the host discards the widget placement.
            finish();
            return;
        }

        // The stored text is read but nothing shows it. The list needs no settings: the widget is
        // drawn, its refresh started, and the placement confirmed.
        getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getString(PREF_PREFIX_KEY + mAppWidgetId, null);
        ListAppWidget.updateWidget(this, AppWidgetManager.getInstance(this), mAppWidgetId);
        WidgetUpdater.update(this);
        setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId));
        finish();
    }


    /**
     * Key format is PREF_PREFIX_KEY followed by the widget id, e.g. "appwidget_12".
     */
    private static final String PREFS_NAME = "top.bradarix.countdown.widget.ListAppWidget";
    private static final String PREF_PREFIX_KEY = "appwidget_";

}
