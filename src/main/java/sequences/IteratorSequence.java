/*
 * Sequence over a given iterator; every iterator() call returns that same instance, so only one
 * pass yields elements.
 */
package sequences;

import java.util.Iterator;

public final class IteratorSequence implements Sequence<Object> {
    public final Iterator source;
    public IteratorSequence(Iterator iterator) {
        this.source = iterator;
    }
    @Override
    public final Iterator<Object> iterator() {
        return this.source;
    }
}
