package solver;

import java.util.HashMap;
import java.util.Map;

import constraint.Anchor;

/** Holds one variable per anchor and the fixed positions set for them. */
public class EquationSystem {
    public final Map<Object, Integer> equalities = new HashMap<>();

    public Object createVariable(Anchor anchor) {
        // An anchor without a stored variable gets a new key on every call.
        return anchor.solverVariable != null ? anchor.solverVariable : new Object();
    }

    public void addEquality(Object variable, int value) {
        // A second value for the same variable replaces the first.
        equalities.put(variable, value);
    }
}
