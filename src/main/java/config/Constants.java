package config;

import cn.babywoniu.countdown.R;

/**
 * These arrays are shared and mutable, and Defaults and SampleCountDownsObserver hold the same
 * arrays. colors holds resource ids, not colour values.
 */
public class Constants {
    /** Names of the bundled countdown background drawables. */
    public static final String[] backgrounds = {
            "count_down_app_bg_0", "count_down_app_bg_1", "count_down_app_bg_2", "count_down_app_bg_3",
            "count_down_app_bg_4", "count_down_app_bg_5", "count_down_app_bg_6", "count_down_app_bg_7",
            "count_down_app_bg_8", "count_down_app_bg_9",
    };

    /** Font colours offered when creating a countdown. */
    public static final int[] colors = {
            R.color.create_color_0, R.color.create_color_1, R.color.create_color_2, R.color.create_color_3,
            R.color.create_color_4, R.color.create_color_5, R.color.create_color_6, R.color.create_color_7,
    };

    /** Titles of the five countdown types, indexed by type. */
    public static final int[] typeTitles = {
            R.string.type_count_down, R.string.type_time, R.string.type_birthday, R.string.type_anniversary,
            R.string.type_progress,
    };
}
