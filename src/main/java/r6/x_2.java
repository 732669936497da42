package r6;

public abstract class x_2 extends v_2 {
    /**
     * Subclasses supply the thread this one represents.
     */
    public abstract Thread d0();

    public void e0(long t, w.a_2 block) {
        m_2.g.k0(t, block);
    }
}
