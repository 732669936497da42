/*
 * Entry points that start a photo or video pick. Each one stores the callback in the shared
 * PickerSettings, wipes the previous configuration, and publishes a fresh PhotoPickerConfig as the
 * current instance. Request code 3 marks video and 2 marks photos.
 */
package photopick;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import photopick.callback.PickerCallback;
import photopick.settings.PickerSettings;
import photopick.state.PhotoPickerConfig;

public final class PhotoPicker {

    public static PhotoPickerConfig startFromActivity(Activity activity, boolean isVideo, PickerCallback callback) {
        if (PickerSettings.callback != callback) {
            PickerSettings.callback = callback;
        }
        PhotoPickerConfig instance;
        if (isVideo) {
            // reset() sets PhotoPickerConfig.instance to null, so it has to run before the new
            // config is assigned below.
            PhotoPickerConfig.reset();
            instance = new PhotoPickerConfig(activity, 3);
        } else {
            PhotoPickerConfig.reset();
            instance = new PhotoPickerConfig(activity, 2);
        }
        PhotoPickerConfig.instance = instance;
        // The flag is cleared on every start, whatever its earlier value.
        PickerSettings.isPending = false;
        return instance;
    }

    public static PhotoPickerConfig startFromFragment(FragmentActivity activity, boolean isVideo, PickerCallback callback) {
        if (PickerSettings.callback != callback) {
            PickerSettings.callback = callback;
        }
        PhotoPickerConfig instance;
        if (isVideo) {
            PhotoPickerConfig.reset();
            instance = new PhotoPickerConfig(activity, 3);
        } else {
            PhotoPickerConfig.reset();
            instance = new PhotoPickerConfig(activity, 2);
        }
        PhotoPickerConfig.instance = instance;
        PickerSettings.isPending = false;
        return instance;
    }
}
