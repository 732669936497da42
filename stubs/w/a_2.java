package w;

/** Stands in for the obfuscated kotlinx-coroutines delayed task. */
public abstract class a_2 implements Runnable {
}
