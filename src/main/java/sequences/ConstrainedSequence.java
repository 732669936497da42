/*
 * Guards a wrapped sequence behind an atomic reference.
 */
package sequences;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/** A sequence that can be iterated only once. */
public final class ConstrainedSequence<T> implements Sequence<T> {
    private final AtomicReference<Sequence<T>> source;

    public ConstrainedSequence(Sequence<T> sequence) {
        this.source = new AtomicReference<>(sequence);
    }

    @Override
    public Iterator<T> iterator() {
        // getAndSet swaps in null atomically, so even under concurrent calls only the first caller
        // gets an iterator; later calls throw.
        Sequence<T> sequence = source.getAndSet(null);
        if (sequence == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return sequence.iterator();
    }
}
