/*
 * Implementers report whether they are active and return their g0_2 list.
 */
package coroutines;

import r6.g0_2;

public interface Incomplete {
    boolean isActive();

    g0_2 getList();
}
