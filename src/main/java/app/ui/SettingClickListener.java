/*
 * Handles taps by the action code given at construction: 0 opens this app's store listing, 1 opens
 * AboutActivity, any other code opens the note background popup.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import config.Defaults;
import top.bradarix.countdown.AboutActivity;
import util.AppPreferences;

public final class SettingClickListener implements View.OnClickListener {
    public final int action;

    public final SettingFragment owner;


    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0 -> {
                // With no app to handle the market URI the start throws; the exception is printed
                // and nothing else happens.
                try {
                    Uri uri = Uri.parse("market://details?id=" +
                            owner.getActivity().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    owner.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1 -> {
                Intent intent = new Intent(owner.getContext(), AboutActivity.class);
                owner.getActivity().startActivity(intent);
                return;
            }
        }


        // Without an attached activity the tap is ignored; otherwise the popup gets the stored
        // note background path, or the first default.
        if (owner.getActivity() != null) {
            AppPreferences appPreferences = AppPreferences.getInstance();
            String path = appPreferences.preferences.getString("set_note_list_bg", Defaults.NOTE_BACKGROUNDS[0]);


            owner.getActivity().runOnUiThread(new BackgroundPopupOpener(owner,
                    path, 2));
        }
    }

    public SettingClickListener(final SettingFragment fragment, final int i) {
        action = i;
        owner = fragment;
    }

}
