/*
 * Subclasses supply the thread; reschedule passes its arguments straight to m_2.g.k0.
 */
package coroutines;

import r6.m_2;
import r6.v_2;

public abstract class EventLoopImplPlatform extends v_2 {
    public abstract Thread getThread();

    public void reschedule(long t, w.a_2 block) {
        m_2.g.k0(t, block);
    }
}
