// Stands in for androidx.core's ContextCompat under its obfuscated name: d.a(context, id) is getColor.
package a0;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class a_2 {
    public static Object a = new Object();
    public static final c_2 d = new c_2();

    private a_2() {
    }

    public static final class c_2 {
        public int a(Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }
    }
}
