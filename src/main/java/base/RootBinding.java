package base;

import android.view.View;

/**
 * A binding that hands out the root view of the layout it wraps.
 */
public interface RootBinding {
    /**
     * Each binding here returns the rootView it was built with.
     */
    View getRoot();
}
