package weather;

import android.content.res.Resources;
import android.content.res.TypedArray;

import cn.babywoniu.countdown.R;

import top.bradarix.countdown.App;

/**
 * Maps a stored weather key to its icon through the parallel arrays weather_key and weather_icon.
 */
public final class WeatherUtils {

    /**
     * Returns 0 when the key is not one of weather_key.
     */
    public static int getWeatherIcon(String key) {
        Resources res = App.context.getResources();
        String[] keys = res.getStringArray(R.array.weather_key);
        // Index i of weather_icon must belong to index i of weather_key; the lookup relies on that
        // order.
        TypedArray icons = res.obtainTypedArray(R.array.weather_icon);
        int resId = 0;
        for (int i = 0; i < keys.length; i++) {
            // A null key matches nothing and gives 0.
            if (keys[i].equals(key)) {
                resId = icons.getResourceId(i, 0);
                break;
            }
        }
        // Recycled on both paths, whether the key was found or not.
        icons.recycle();
        return resId;
    }
}
