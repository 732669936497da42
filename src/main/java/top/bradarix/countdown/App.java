package top.bradarix.countdown;

import android.app.Application;
import android.content.Context;

/**
 * The Application the manifest names; it keeps the process-wide context for the database and helpers.
 */
public class App extends Application {
    public static App instance;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // AppPreferences and WeatherUtils read context, and StartupTask reads instance; both are
        // set before any activity, service or widget factory is created.
        instance = this;
        context = getApplicationContext();
        // ToastUtils and the other utilcode helpers need the application.
        com.blankj.utilcode.util.Utils.init(this);
    }
}
