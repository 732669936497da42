/*
 * One listener class serves several settings rows, told apart by the action number given at
 * construction. onClick takes the fragment's activity, then does one of four things. It shows the
 * main background popup and keeps it on the fragment, starts WebViewActivity with a URL and title,
 * sends a text share through a chooser, or subscribes a CategoryListCallback to all categories.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.babywoniu.countdown.R;

import top.bradarix.countdown.WebViewActivity;
import top.bradarix.countdown.db.AppDatabase;
import top.bradarix.countdown.view.BackGroundBottomPopup;
import util.AppPreferences;
import config.Constants;

/**
 * Settings rows: action 0 opens the main background popup (its choice is posted with code 1006),
 * 1 opens the help page, 2 shares the app, 3 loads the categories and opens their management.
 */
public final class SettingActionListener implements View.OnClickListener {
    /**
     * HomeFragment.onMessageEvent handles the same number, which is how the popup's choice reaches
     * the home tab.
     */
    public static final int MAIN_BG_CODE = 1006;
    public static final String HELP_URL = "http://countdown.example/help.html";

    public final SettingFragment owner;
    public final int action;

    public SettingActionListener(final SettingFragment fragment, final int i) {
        owner = fragment;
        action = i;
    }

    @Override
    public final void onClick(final View view) {
        FragmentActivity activity = owner.getActivity();
        switch (action) {
            case 0: {
                // Same key and default as HomeFragment.loadBackground, so the popup opens on the
                // background shown there.
                String path = AppPreferences.getInstance().getString("set_main_bg", Constants.backgrounds[0]);
                popup.Popups.Builder builder = new popup.Popups.Builder(activity);
                BackGroundBottomPopup popupView = new BackGroundBottomPopup(activity, path, MAIN_BG_CODE);
                builder.attach(popupView);
                popupView.show();
                // Kept on the fragment so the open popup can be reached after onClick returns.
                owner.backgroundPopup = popupView;
                return;
            }
            case 1: {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("web_url", HELP_URL);
                intent.putExtra("web_title", owner.getString(R.string.set_help));
                owner.startActivity(intent);
                return;
            }
            case 2: {
                // The share text is the app name followed by a store link built from this app's
                // package name.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, owner.getString(R.string.app_name)
                        + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                owner.startActivity(Intent.createChooser(intent, owner.getString(R.string.set_share_app)));
                return;
            }
            // Every action other than 0, 1 and 2 lands here, not only 3.
            default:
                AppDatabase.getInstance().getCategoryDao().getAll().subscribe(new CategoryListCallback(owner));
        }
    }
}
