package photopick.callback;

/** Loads images for the picker's screens. */
public interface PickerCallback {
}
