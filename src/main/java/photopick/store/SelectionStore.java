package photopick.store;

import java.util.ArrayList;
import java.util.List;

/** Items picked in the current picker session. */
public class SelectionStore {
    /**
     * Static and shared by every picker screen. It is only ever changed in place, never replaced.
     */
    public static final List items = new ArrayList();
}
