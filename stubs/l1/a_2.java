package l1;

import android.view.View;

/**
 * Stands in for AndroidX ViewBinding (androidx.viewbinding.ViewBinding) under its obfuscated name:
 * a() is getRoot(). It extends the project's own base.RootBinding so either name reaches the root.
 */
public interface a_2 extends base.RootBinding {
    View a();

    @Override
    default View getRoot() {
        return a();
    }
}
