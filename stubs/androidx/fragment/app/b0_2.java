package androidx.fragment.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Stands in for a generated view binding that the shrinker merged under this obfuscated name:
 * a is the root, b and c its two children (item_create_color_list: color_bg, color_select).
 */
public final class b0_2 implements l1.a_2 {
    public final Object a;
    public final Object b;
    public final Object c;

    public b0_2(LinearLayout a, View b, ImageView c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final View a() {
        return (View) a;
    }
}
