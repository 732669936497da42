package views;

import android.view.View;
import android.view.ViewGroup;

import io.reactivex.exceptions.Exceptions;

/** View lookups shared by the bindings and screens, and two small helpers. */
public class ViewFinder {
    /** Attributes MaxHeightRecyclerView reads: index 0 is the maximum height. */
    public static final int[] ATTRS = {android.R.attr.maxHeight};

    /** The first view with the id among the root's children (searched deep), or null. */
    public static View findChildViewById(View root, int id) {
        // A view that is not a group has no children, so a matching root is never returned.
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // The child's findViewById also checks the child itself, so direct children match
            // while the root is skipped.
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The decimal value of the text, or 0 when it is not a number. */
    public static int toInt(String text) {
        try {
            // Null, blank, decimal text or a value beyond the int range all give 0, just as text
            // like "abc" does.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Rethrows errors no stream may swallow (VirtualMachineError, ThreadDeath, LinkageError). */
    public static void throwIfFatal(Throwable throwable) {
        Exceptions.throwIfFatal(throwable);
    }
}
