package shape;

import com.google.android.material.shape.MaterialShapeDrawable;

import ui.elevation.ElevationOverlayConfig;

/** A Material shape drawable that tints itself by the summed elevation of its parents. */
public class ElevatedShapeDrawable extends MaterialShapeDrawable {
    public final ShapeState state = new ShapeState();

    /**
     * Changing state.parentElevation has no effect on the drawable until this is called.
     */
    public void refreshElevation() {
        setParentAbsoluteElevation(state.parentElevation);
    }

    public static class ShapeState {
        public ElevationOverlayConfig elevationOverlay;
        public float parentElevation;
    }
}
