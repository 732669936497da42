package weather;

import android.graphics.drawable.Drawable;

/**
 * One weather choice: the key stored with a note, its display name and its icon.
 */
public final class WeatherItem {
    /**
     * The fields are public and stay unset until the creator fills them.
     */
    public String key;
    public String name;
    public Drawable icon;
}
