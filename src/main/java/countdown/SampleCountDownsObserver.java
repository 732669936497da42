package countdown;

import config.Constants;
import holder.MessageEvent;
import logging.Logger;

import org.greenrobot.eventbus.EventBus;

/** Sample-countdown seeding data (backgrounds, colours) and the observer of the seeding, which logs it and has the home list reload. */
public class SampleCountDownsObserver implements l5.b_2 {
    /**
     * The same arrays as in Constants, not copies; changing an entry here changes it there.
     */
    public static final String[] backgrounds = Constants.backgrounds;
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
        // getMessage may be null, in which case the log reads "null".
        Logger.error("default categories failed: " + throwable.getMessage());
    }

    @Override
    public void onComplete() {
        // the home list reloads as after a save
        MessageEvent event = new MessageEvent();
        event.type = 2;
        EventBus.getDefault().post(event);
    }
}
