// Stands in for the app's R8-merged runnable a1.n; code 2 opens the note list background popup
// for the settings tab (its choice is posted with code 1005).
package a1;

import app.ui.SettingFragment;
import top.bradarix.countdown.view.BackGroundBottomPopup;

public final class n implements Runnable {
    public final Object owner;
    public final Object arg;
    public final int code;

    public n(Object owner, Object arg, int code) {
        this.owner = owner;
        this.arg = arg;
        this.code = code;
    }

    @Override
    public final void run() {
        if (code == 2) {
            SettingFragment fragment = (SettingFragment) owner;
            popup.Popups.Builder builder = new popup.Popups.Builder(fragment.getActivity());
            BackGroundBottomPopup popupView = new BackGroundBottomPopup(fragment.getActivity(), (String) arg, 1005);
            builder.attach(popupView);
            popupView.show();
            fragment.backgroundPopup = popupView;
        }
    }
}
