/*
 * Thin pass-through to Material's attribute resolution for theme lookups.
 */
package theme;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

public class ThemeAttrs {
    /** Null when the theme does not define the attribute. */
    public static TypedValue resolve(Context context, int attr) {
        return MaterialAttributes.resolve(context, attr);
    }

    /**
     * Unlike resolve, throws when the theme lacks the attribute, putting errorMessageComponent
     * into the message.
     */
    public static int resolveOrThrow(Context context, int attr, String errorMessageComponent) {
        return MaterialAttributes.resolveOrThrow(context, attr, errorMessageComponent);
    }
}
