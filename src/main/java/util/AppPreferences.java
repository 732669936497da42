/*
 * Lazily creates one shared wrapper over a private preferences file and forwards typed reads and
 * writes to it; reads return the given default when a key is absent.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import top.bradarix.countdown.App;

/** The app's settings, kept in one SharedPreferences file. */
public class AppPreferences {
    private static AppPreferences instance;

    public final SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = context.getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            // Uses App.context, so the first call must come after App.onCreate has run.
            instance = new AppPreferences(App.context);
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes the file in the background.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
