/*
 * Reads a view's elevation through the platform View.getElevation call.
 */
package viewcompat;

import android.view.View;

public class ViewHelper {
    public static class ElevationApi {
        public static float getElevation(View view) {
            return view.getElevation();
        }
    }
}
