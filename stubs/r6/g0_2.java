package r6;

/** Stands in for the obfuscated kotlinx-coroutines list of completion handlers. */
public class g0_2 {
}
