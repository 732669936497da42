package imageloader;

/** Marks a class that loads images for the photo picker. */
public interface ImageLoadEngine extends photopick.callback.PickerCallback {
}
