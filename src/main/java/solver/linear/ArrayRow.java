/*
 * Holds one linear equation for the solver: an optional defined variable, a float constant and a
 * Row of weighted terms. toString prints it as "variable = constant + terms", with 0 when no
 * variable is defined. The create and addError methods put fixed term patterns into the row and
 * return it for chaining. pivot moves one term into the defined slot and rescales the rest.
 * substituteVariable and updateFromRow fold a final value or another row's definition into this
 * one, setting simpleDefinition on the row and the LinearSystem when their conditions leave no
 * terms.
 */
package solver.linear;

import java.util.ArrayList;

public class ArrayRow implements LinearSystem.Row {
    public Row variables;
    public ArrayList<SolverVariable> variablePool = new ArrayList<>();

    /**
     * The variable this row defines, or null when it defines none.
     */
    public SolverVariable variable = null;
    public float constant = 0.0f;
    public boolean simpleDefinition = false;

    @Override
    public SolverVariable pickPivot(boolean[] excluded) {
        return getPivotCandidate(excluded, null);
    }

    /**
     * Leaves variables null, so a Row must be assigned before any term method runs.
     */
    public ArrayRow() {
    }

    public ArrayRow(Cache cache) {
        this.variables = new ArrayLinkedVariables(this, cache);
    }

    /**
     * A nonzero margin goes into constant as its absolute value, and its sign picks the term
     * pattern. margin 5 gives constant 5 with -A + B + slack; margin -3 gives constant 3 with A -
     * B - slack. margin 0 leaves constant unchanged and uses the margin-5 pattern.
     */
    public final ArrayRow createRowLessThan(SolverVariable variableA, SolverVariable variableB, SolverVariable slack, int margin) {
        boolean negative;
        if (margin != 0) {
            if (margin < 0) {
                margin = -margin;
                negative = true;
            } else {
                negative = false;
            }
            this.constant = margin;
        } else {
            negative = false;
        }
        if (negative) {
            this.variables.putVariable(variableA, 1.0f);
            this.variables.putVariable(variableB, -1.0f);
            this.variables.putVariable(slack, -1.0f);
        } else {
            this.variables.putVariable(variableA, -1.0f);
            this.variables.putVariable(variableB, 1.0f);
            this.variables.putVariable(slack, 1.0f);
        }
        return this;
    }

    /**
     * Margin is handled as in createRowLessThan, but slack takes the opposite sign: -A + B - slack
     * for margin 5, and A - B + slack for margin -3.
     */
    public final ArrayRow createRowGreaterThan(SolverVariable variableA, SolverVariable variableB, SolverVariable slack, int margin) {
        boolean negative;
        if (margin != 0) {
            if (margin < 0) {
                margin = -margin;
                negative = true;
            } else {
                negative = false;
            }
            this.constant = margin;
        } else {
            negative = false;
        }
        if (negative) {
            this.variables.putVariable(variableA, 1.0f);
            this.variables.putVariable(variableB, -1.0f);
            this.variables.putVariable(slack, 1.0f);
        } else {
            this.variables.putVariable(variableA, -1.0f);
            this.variables.putVariable(variableB, 1.0f);
            this.variables.putVariable(slack, -1.0f);
        }
        return this;
    }

    /**
     * Terms 0.5·C + 0.5·D - 0.5·A - 0.5·B with constant -constantValue.
     */
    public final ArrayRow createRowBetween(SolverVariable variableA, SolverVariable variableB, SolverVariable variableC, SolverVariable variableD, float constantValue) {
        this.variables.putVariable(variableC, 0.5f);
        this.variables.putVariable(variableD, 0.5f);
        this.variables.putVariable(variableA, -0.5f);
        this.variables.putVariable(variableB, -0.5f);
        this.constant = -constantValue;
        return this;
    }

    /**
     * True only with no defined variable, a zero constant and no terms.
     */
    public boolean isEmpty() {
        return this.variable == null && this.constant == 0.0f && this.variables.getCurrentSize() == 0;
    }

    /**
     * Picks the term with the most negative coefficient whose variable has type 3 or 4, is not
     * flagged in excluded (indexed by id) and is not exclude. Coefficients -1 (type 3), -2 (type
     * 4) and -5 (type 1) pick the -2 term; returns null when nothing qualifies.
     */
    public final SolverVariable getPivotCandidate(boolean[] excluded, SolverVariable exclude) {
        int currentSize = this.variables.getCurrentSize();
        SolverVariable candidate = null;
        float minValue = 0.0f;
        for (int i = 0; i < currentSize; i++) {
            float constantAt = this.variables.constantAt(i);
            if (constantAt < 0.0f) {
                SolverVariable variableAt = this.variables.getVariableAt(i);
                if ((excluded == null || !excluded[variableAt.id]) && variableAt != exclude) {
                    int variableType = variableAt.type;
                    if ((variableType == 3 || variableType == 4) && constantAt < minValue) {
                        candidate = variableAt;
                        minValue = constantAt;
                    }
                }
            }
        }
        return candidate;
    }

    /**
     * Terms -A + B + factor·C - factor·D; constant is left as it is.
     */
    public final ArrayRow createRowDoubleEquality(SolverVariable variableA, SolverVariable variableB, SolverVariable variableC, SolverVariable variableD, float factor) {
        this.variables.putVariable(variableA, -1.0f);
        this.variables.putVariable(variableB, 1.0f);
        this.variables.putVariable(variableC, factor);
        this.variables.putVariable(variableD, -factor);
        return this;
    }

    /**
     * Adds two fresh error variables from system for n, one at +1 and one at -1.
     */
    public final ArrayRow addError(LinearSystem system, int n) {
        this.variables.putVariable(system.createErrorVariable(n, "ep"), 1.0f);
        this.variables.putVariable(system.createErrorVariable(n, "em"), -1.0f);
        return this;
    }

    /**
     * Makes solverVariable the defined variable. Any previous one returns to the terms at -1. The
     * new variable's coefficient k is then removed, negated and used to divide the constant and
     * every term. Row 0 = 4 + 2x - y pivoted on x gives k = -2 and x = -2 + 0.5y; pivoted on y, k
     * = 1 and no division happens.
     */
    public final void pivot(SolverVariable solverVariable) {
        SolverVariable previous = this.variable;
        if (previous != null) {
            this.variables.putVariable(previous, -1.0f);
            this.variable.definitionId = -1;
            this.variable = null;
        }
        float removeVariable = this.variables.removeVariable(solverVariable, true) * (-1.0f);
        this.variable = solverVariable;
        if (removeVariable == 1.0f) {
            return;
        }
        this.constant /= removeVariable;
        this.variables.divideByAmount(removeVariable);
    }

    /**
     * Only final variables are folded in: their value times their coefficient joins the constant
     * and the term is removed. Constant 4 with 2x, and x final at 3, gives constant 10 and no x
     * term.
     */
    public final void substituteVariable(LinearSystem system, SolverVariable variable, boolean removeFromRow) {
        if (variable == null || !variable.isFinal) {
            return;
        }
        float constantFor = this.variables.constantFor(variable);
        this.constant += variable.value * constantFor;
        this.variables.removeVariable(variable, removeFromRow);
        if (removeFromRow) {
            variable.removeFromRow(this);
        }
        if (this.variables.getCurrentSize() == 0) {
            this.simpleDefinition = true;
            system.hasSimpleDefinition = true;
        }
    }

    public void updateFromRow(LinearSystem system, ArrayRow variable, boolean removeFromRow) {
        // The Row swaps in the other row's terms and returns the factor, which then scales the
        // other row's constant: factor 2 and constant 5 add 10.
        float updateFromRow = this.variables.updateFromRow(variable, removeFromRow);
        this.constant += variable.constant * updateFromRow;
        if (removeFromRow) {
            variable.variable.removeFromRow(this);
        }
        // Here simpleDefinition also requires a defined variable, unlike in substituteVariable.
        if (this.variable != null && this.variables.getCurrentSize() == 0) {
            this.simpleDefinition = true;
            system.hasSimpleDefinition = true;
        }
    }

    /**
     * Example output: "x = 2.0 + y - 0.5 z". Coefficients of 1 print without a number, and a row
     * with no constant and no terms ends in 0.0.
     */
    @Override
    public String toString() {
        String result = "";

        if (variable == null) {
            result = result + "0";
        } else {
            result = result + variable;
        }

        result = result + " = ";

        boolean addedVariable = false;
        if (constant != 0.0F) {
            result = result + constant;
            addedVariable = true;
        }

        int count = variables.getCurrentSize();

        for (int i = 0; i < count; i++) {
            SolverVariable v = variables.getVariableAt(i);
            if (v != null) {
                float amount = variables.constantAt(i);
                if (amount != 0.0F) {
                    String vName = v.toString();

                    if (!addedVariable) {
                        if (amount < 0.0F) {
                            result = result + "- ";
                            amount *= -1.0F;
                        }
                    } else if (amount > 0.0F) {
                        result = result + " + ";
                    } else {
                        result = result + " - ";
                        amount *= -1.0F;
                    }

                    if (amount == 1.0F) {
                        result = result + vName;
                    } else {
                        result = result + amount + " " + vName;
                    }

                    addedVariable = true;
                }
            }
        }

        if (!addedVariable) {
            result = result + "0.0";
        }

        return result;
    }

    /**
     * Coefficient storage behind an ArrayRow; constantAt and getVariableAt index terms in list
     * order from 0 to getCurrentSize() - 1.
     */
    public interface Row {
        float constantAt(int index);

        void addVariable(SolverVariable variable, float value, boolean removeFromRow);

        void clear();

        float constantFor(SolverVariable variable);

        float removeVariable(SolverVariable variable, boolean removeFromRow);

        float updateFromRow(ArrayRow row, boolean removeFromRow);

        boolean hasVariable(SolverVariable variable);

        SolverVariable getVariableAt(int index);

        void putVariable(SolverVariable variable, float value);

        void invert();

        void divideByAmount(float amount);

        int getCurrentSize();
    }
}
