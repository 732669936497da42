package r6;

/** Stands in for the obfuscated kotlinx-coroutines event loop base class. */
public abstract class v_2 {
}
