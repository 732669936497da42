package solver.linear;

/** Variables of a linear system, indexed by id. */
public class Cache {
    /**
     * Starts with 32 slots. LinearSystem doubles the array when ids outgrow it.
     */
    public SolverVariable[] solverVariables = new SolverVariable[32];
}
