package androidx.fragment.app;

/**
 * Stands in for AndroidX Fragment's BackStackRecord (a FragmentTransaction) under its obfuscated
 * name: k hides, m shows, c adds and f commits, each handed on to a real transaction.
 */
public final class a_2 {
    public final FragmentTransaction transaction;

    public a_2(FragmentManager fragmentManager) {
        transaction = fragmentManager.beginTransaction();
    }

    public final void k(Fragment fragment) {
        transaction.hide(fragment);
    }

    public final void m(Fragment fragment) {
        transaction.show(fragment);
    }

    // op 1 is the add operation.
    public final void c(int containerViewId, Fragment fragment, String tag, int op) {
        transaction.add(containerViewId, fragment, tag);
    }

    public final int f() {
        return transaction.commit();
    }
}
