package r6;

import kotlinx.coroutines.CoroutineDispatcher;

/** Stands in for the obfuscated kotlinx-coroutines dispatcher base; a_5 is its context key. */
public abstract class h_2 {
    public static final Object a_5 = CoroutineDispatcher.Key;
}
