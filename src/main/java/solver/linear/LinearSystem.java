/*
 * Holds the variables cache of a linear system and hands out numbered error variables stored there
 * by id.
 */
package solver.linear;

import java.util.Arrays;

public class LinearSystem {
    public boolean hasSimpleDefinition;
    public final Cache cache;
    private int variablesCount;

    public LinearSystem(Cache cache) {
        this.cache = cache;
    }

    /** Creates and indexes a new error variable (type 3). */
    public SolverVariable createErrorVariable(int strength, String prefix) {
        SolverVariable variable = new SolverVariable();
        variable.type = 3;
        // Ids start at 1 and count up, so slot 0 stays empty; with the initial 32 slots, id 32
        // doubles the array to 64.
        variable.id = ++variablesCount;
        if (variable.id >= cache.solverVariables.length) {
            cache.solverVariables = Arrays.copyOf(cache.solverVariables, cache.solverVariables.length * 2);
        }
        cache.solverVariables[variable.id] = variable;
        return variable;
    }

    public interface Row {
        SolverVariable pickPivot(boolean[] excluded);
    }
}
