package c6;

import kotlin.collections.IntIterator;

/** Stands in for the obfuscated Kotlin IntIterator; a() is its nextInt(). */
public abstract class g_2 extends IntIterator {
    public abstract int a();

    @Override
    public final int nextInt() {
        return a();
    }
}
