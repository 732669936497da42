/*
 * Process-wide picker options held in static fields, so every screen of the picker reads and
 * writes the same values until they are reset; the selected paths are what the type checks scan.
 */
package photopick.settings;

import java.util.ArrayList;
import java.util.List;

import photopick.callback.PickerCallback;

/** Shared settings of the photo picker, reset by PhotoPickerConfig.reset(). */
public class PickerSettings {
    public static PickerCallback callback;
    public static boolean isPending;
    public static boolean useCamera;
    public static boolean cameraFirst;
    public static boolean showCameraItem = true;
    public static boolean containsGif;
    public static boolean containsVideo;
    public static boolean enablePreview = true;
    public static int mode = 1;
    public static int maxCount = 1;
    public static int spanCount = 1;
    public static int pageSize = 1;
    public static long minFileSize = 1L;
    public static long maxFileSize = Long.MAX_VALUE;
    public static final List selectedPhotos = new ArrayList();
    public static ArrayList selectedPaths = new ArrayList();
    public static String prefix = "";

    /** True when a selected path names the type (e.g. "gif", "video"). */
    public static boolean containsType(String type) {
        // Matches case-insensitively on the path only, so type must be lower case; a path
        // "a/B.GIF" with type "gif" gives true.
        for (Object path : selectedPaths) {
            if (String.valueOf(path).toLowerCase().contains(type)) {
                return true;
            }
        }
        return false;
    }

    /** Mode 2 picks videos only. */
    public static boolean isVideoOnly() {
        // Any other mode value counts as not video-only.
        return mode == 2;
    }
}
