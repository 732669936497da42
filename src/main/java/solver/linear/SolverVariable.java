package solver.linear;

import java.util.HashSet;

/**
 * A variable of the linear system. type 3 marks an error variable, which rows may pick as pivot.
 */
public class SolverVariable {
    public int id = -1;
    public int definitionId = -1;
    public int usageCount;
    public int type;
    public boolean isFinal;
    public float value;
    /**
     * A set, so adding the same row twice records it once. Removing a row that is not there does
     * nothing.
     */
    final HashSet<ArrayRow> inRows = new HashSet<>();

    public final void addToRow(ArrayRow row) {
        inRows.add(row);
    }

    public final void removeFromRow(ArrayRow row) {
        inRows.remove(row);
    }
}
