package common;

/**
 * Binding of a layout with no child views looked up: it only keeps its root (a RelativeLayout for
 * activity_splash). The variant tells which layout it wraps.
 */
public final class SplashLayoutBinding implements l1.a_2 {
    public final int variant;
    public final Object root;

    public SplashLayoutBinding(Object root, int variant) {
        this.root = root;
        this.variant = variant;
    }

    @Override
    public final android.view.View a() {
        return (android.view.View) root;
    }
}
