/*
 * Holds the picker session started by PhotoPicker and drives the shared static PickerSettings.
 * reset restores every setting to its default and drops the current session. onResult adjusts the
 * camera and media flags from the stored request code, then starts EasyPhotosActivity through the
 * held activity. All state except the activity reference and request code is static, so only one
 * session is current at a time.
 */
package photopick.state;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import photopick.settings.PickerSettings;
import photopick.store.SelectionStore;

import solver.linear.ChoiceMapper;

public final class PhotoPickerConfig {
    
    public static PhotoPickerConfig instance;
    /**
     * Weak, so a pending config does not keep a finished activity alive; once the reference is
     * cleared, onResult launches nothing.
     */
    public WeakReference<Activity> activityRef;
    public int requestCode;

    public static void reset() {
        SelectionStore.items.clear();
        PickerSettings.mode = 1;
        PickerSettings.maxCount = 1;
        PickerSettings.minFileSize = 1L;
        PickerSettings.spanCount = 1;
        PickerSettings.selectedPhotos.clear();
        PickerSettings.prefix = "";
        PickerSettings.pageSize = 1;
        PickerSettings.useCamera = false;
        PickerSettings.cameraFirst = false;
        PickerSettings.showCameraItem = true;
        PickerSettings.selectedPaths = new ArrayList();
        PickerSettings.containsGif = false;
        PickerSettings.containsVideo = false;
        PickerSettings.enablePreview = true;
        PickerSettings.maxFileSize = Long.MAX_VALUE;
        instance = null;
    }

    /**
     * The switch maps the stored field this.requestCode, while the parameter is only passed to
     * startActivityForResult. Choice 0 turns on camera and camera-first, 1 turns the camera off, 2
     * turns it on, and any other choice leaves the flags as they are.
     */
    public final void onResult(int requestCode) {
        switch (ChoiceMapper.toChoice(this.requestCode)) {
            case 0:
                PickerSettings.cameraFirst = true;
                PickerSettings.useCamera = true;
                break;
            case 1:
                PickerSettings.useCamera = false;
                break;
            case 2:
                PickerSettings.useCamera = true;
                break;
        }
        if (!PickerSettings.selectedPaths.isEmpty()) {
            if (PickerSettings.containsType("gif")) {
                PickerSettings.containsGif = true;
            }
            if (PickerSettings.containsType("video")) {
                PickerSettings.containsVideo = true;
            }
        }
        // Video-only mode runs after the type checks and overrides them: no camera, no camera
        // item, video on, gif off.
        if (PickerSettings.isVideoOnly()) {
            PickerSettings.useCamera = false;
            PickerSettings.showCameraItem = false;
            PickerSettings.containsGif = false;
            PickerSettings.containsVideo = true;
        }
        WeakReference<Activity> weakReference = activityRef;
        if (weakReference != null && weakReference.get() != null) {
            Activity activity = activityRef.get();
            if (EasyPhotosActivity.g()) {
                return;
            }
            activity.startActivityForResult(new Intent(activity, EasyPhotosActivity.class), requestCode);
        }
    }

    public PhotoPickerConfig(Activity activity, int requestCode) {
        activityRef = new WeakReference(activity);
        this.requestCode = requestCode;
    }

    public PhotoPickerConfig(FragmentActivity activity, int requestCode) {
        activityRef = new WeakReference(activity);
        this.requestCode = requestCode;
    }
}
