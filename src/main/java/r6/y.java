package r6;

import java.io.Closeable;

public abstract class y extends h_2 implements Closeable {
    static {
        // Runs once, when the class is first loaded.
        l_2.m(h_2.a_5, "baseKey");
    }
}
