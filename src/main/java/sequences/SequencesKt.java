/*
 * Drains a sequence into a new ArrayList in iteration order and returns whatever
 * AppUtils.singleOrEmpty makes of that list.
 */
package sequences;

import app.ui.listener.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SequencesKt extends SequenceUtils {
    public static final List toList(Sequence sequence) {
        ArrayList list = new ArrayList();
        Iterator it = sequence.iterator();
        while (it.hasNext()) {
            list.add(it.next());
        }
        return AppUtils.singleOrEmpty(list);
    }
}
