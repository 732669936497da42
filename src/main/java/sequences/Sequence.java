/*
 * Minimal iterable abstraction: anything that can produce an iterator over its elements.
 */
package sequences;

import java.util.Iterator;

public interface Sequence<T> {
    Iterator<T> iterator();
}
