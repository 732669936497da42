package androidx.recyclerview.widget;

/**
 * Stands in for RecyclerView's DefaultItemAnimator under its obfuscated name (c_2).
 */
public class c_2 extends DefaultItemAnimator {
}
