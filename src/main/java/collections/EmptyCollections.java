/*
 * Holds one shared, immutable empty raw List for callers needing a placeholder list.
 */
package collections;

import java.util.Collections;
import java.util.List;

public class EmptyCollections {
    public static final List EMPTY_LIST = Collections.emptyList();
}
