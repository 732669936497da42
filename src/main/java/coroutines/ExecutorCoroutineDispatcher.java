/*
 * Abstract Closeable subclass of h_2 whose class initializer passes h_2.a_5 to l_2.m.
 */
package coroutines;

import java.io.Closeable;

import r6.h_2;
import r6.l_2;

public abstract class ExecutorCoroutineDispatcher extends h_2 implements Closeable {
    static {
        l_2.m(h_2.a_5, "baseKey");
    }
}
