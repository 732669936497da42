package popup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Builder the popups are shown through: it carries the options of the next popup and hands them to
 * the popup it is attached to.
 */
public final class Popups {

    /**
     * Options of one popup; enabled means the popup is destroyed when it is dismissed.
     */
    public static final class Info {
        public boolean enabled;
    }

    public static final class Builder {
        public final Context context;
        public final Info info = new Info();
        public BasePopupView popup;

        public Builder(Context context) {
            this.context = context;
        }

        public BasePopupView attach(BasePopupView popupView) {
            popup = popupView;
            return popupView;
        }
    }
}
