/*
 * Runnable that, for one code, builds a bottom popup on the fragment's activity, shows it and
 * records it in the fragment's backgroundPopup field.
 */
package app.ui;

import top.bradarix.countdown.view.BackGroundBottomPopup;

/** Code 2 opens the settings tab's note list background popup (its choice is posted with code 1005). */
public final class BackgroundPopupOpener implements Runnable {
    public final Object owner;
    public final Object arg;
    public final int code;

    public BackgroundPopupOpener(Object owner, Object arg, int code) {
        this.owner = owner;
        this.arg = arg;
        this.code = code;
    }

    @Override
    public final void run() {
        if (code == 2) {
            // owner must be a SettingFragment and arg a String, or the casts throw; every other
            // code makes run do nothing.
            SettingFragment fragment = (SettingFragment) owner;
            popup.Popups.Builder builder = new popup.Popups.Builder(fragment.getActivity());
            BackGroundBottomPopup popupView = new BackGroundBottomPopup(fragment.getActivity(), (String) arg, 1005);
            builder.attach(popupView);
            popupView.show();
            // Kept on the fragment so the open popup can be reached after run returns.
            fragment.backgroundPopup = popupView;
        }
    }
}
