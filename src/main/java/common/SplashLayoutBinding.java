package common;

/**
 * Binding of a layout with no child views looked up (activity_splash, layout_note_add_media): it
 * only keeps its root. The variant the callers pass, which layout it wraps, is not kept.
 */
public final class SplashLayoutBinding implements base.RootBinding {
    public final Object root;

    public SplashLayoutBinding(Object root, int variant) {
        this.root = root;
    }

    @Override
    public final android.view.View getRoot() {
        // root must be a View, or this throws ClassCastException.
        return (android.view.View) root;
    }
}
