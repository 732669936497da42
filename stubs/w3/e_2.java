package w3;

import android.view.View;

import views.ViewFinder;

/** Stands in for the obfuscated view-binding lookup helper; hands on to views.ViewFinder. */
public class e_2 {
    public static View h(View root, int id) {
        return ViewFinder.findChildViewById(root, id);
    }

    public static void x(Throwable throwable) {
        ViewFinder.throwIfFatal(throwable);
    }
}
