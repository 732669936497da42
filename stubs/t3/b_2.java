package t3;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

/** Stands in for Material's obfuscated theme-attribute resolver; hands on to MaterialAttributes. */
public class b_2 {
    public static TypedValue a(Context context, int attr) {
        return MaterialAttributes.resolve(context, attr);
    }
}
