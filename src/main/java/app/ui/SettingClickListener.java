package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import config.Defaults;
import top.bradarix.countdown.AboutActivity;
import util.AppPreferences;

/**
 * action 0 opens the store listing, 1 opens AboutActivity, and any other value reads the note
 * background path and hands it to a UI-thread task.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final int action;

    public final SettingFragment owner;


    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0 -> {
                Fragment fragmentA = owner;
                // Launching the market link fails with an exception when no app handles market
                // URIs; that is caught and printed so the click does nothing.
                try {
                    Uri uri = Uri.parse("market://details?id=" +
                            fragmentA.getActivity().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragmentA.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1 -> {
                Fragment fragmentA = owner;
                Intent intent = new Intent(fragmentA.getContext(), AboutActivity.class);
                fragmentA.getActivity().startActivity(intent);
                return;
            }
        }
        Fragment fragmentA = owner;


        // After the fragment is detached getActivity returns null, so nothing is posted.
        if (fragmentA.getActivity() != null) {
            AppPreferences set = AppPreferences.getInstance();
            String path = set.preferences.getString("set_note_list_bg", Defaults.NOTE_BACKGROUNDS[0]);


            fragmentA.getActivity().runOnUiThread(new BackgroundPopupOpener(fragmentA,
                    path, 2));
        }
    }

    public SettingClickListener(final SettingFragment fragmentA, final int i) {
        action = i;
        owner = fragmentA;
    }

}
