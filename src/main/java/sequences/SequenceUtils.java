/*
 * Checks that the iterator is non-null, wraps it in an IteratorSequence and returns it inside a
 * ConstrainedSequence.
 */
package sequences;

import java.util.Iterator;

import app.worker.LocaleUtils;

public class SequenceUtils extends LocaleUtils {
    public static final Sequence asConstrainedSequence(Iterator iterator) {
        LocaleUtils.checkNotNullParam(iterator, "<this>");
        Sequence sequence = new IteratorSequence(iterator);
        return sequence instanceof ConstrainedSequence ? sequence : new ConstrainedSequence(sequence);
    }
}
