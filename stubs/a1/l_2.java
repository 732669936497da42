// Stands in for Room's InvalidationTracker under its obfuscated name. Nothing here observes
// tables (the app refreshes through its own events), so it holds nothing.
package a1;

import java.util.Map;
import java.util.Set;

public class l_2 {
    /**
     * Unlike Room's tracker, keeps none of its arguments.
     */
    public l_2(s_2 database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables, String... tables) {
    }
}
