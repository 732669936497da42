package v;

import config.Constants;
import logging.Logger;

/** Default-category seeding data (icons, colours) and the observer that logs the seeding. */
public class LunarCalendarConverter implements l5.b_2 {
    public static final String[] icons = Constants.backgrounds;
    public static final int[] colorResIds = Constants.colors;

    @Override
    public void b() {
    }

    @Override
    public void c(Object value) {
        Logger.log("default categories: " + value);
    }

    @Override
    public void a(Throwable throwable) {
        Logger.error("default categories failed: " + throwable.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
