package popup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Builder the popups are shown through. The popups here need no options: each one shows itself
 * and is taken off its window when dismissed, so the builder only hands the popup back.
 */
public final class Popups {

    /**
     * Options of one popup; enabled asks for the popup to be destroyed when it is dismissed, which
     * every popup here already is.
     */
    public static final class Info {
        public boolean enabled;
    }

    public static final class Builder {
        public final Info info = new Info();

        public Builder(Context context) {
        }

        /**
         * Returns the popup unchanged. attach does not read info.
         */
        public BasePopupView attach(BasePopupView popupView) {
            return popupView;
        }
    }
}
