package r6;

/**
 * Implementors answer both calls; neither takes input.
 */
public interface z_2 {
    boolean a();

    g0_2 c();
}
