/*
 * Stores the weighted terms of one ArrayRow as a singly linked list threaded through three
 * parallel arrays that share slot indices: variableIds holds a variable id, constants its
 * coefficient, and nextIndices the slot of the next term. Walks start at head and stop at -1 or
 * after size nodes. A new term is linked after the last node with a smaller id, so a list in
 * ascending id order stays sorted. Slots are handed out in sequence through tail, then freed slots
 * are reused, and only then do the arrays double.
 */
package solver.linear;

import java.util.Arrays;

public final class ArrayLinkedVariables implements ArrayRow.Row {
    public final ArrayRow owner;
    public final Cache cache;
    public int size = 0;
    /**
     * Current length of all three arrays; it doubles each time they grow.
     */
    public int capacity = 8;
    /**
     * removeVariable writes -1 into a freed slot, so the free-slot scan can find it.
     */
    public int[] variableIds = new int[this.capacity];
    public int[] nextIndices = new int[this.capacity];
    public float[] constants = new float[this.capacity];
    /**
     * Slot of the first term, or -1 when the list is empty.
     */
    public int head = -1;
    /**
     * While full is false, tail is the last slot handed out in sequence and tail + 1 is the next
     * one; once full, removals point it at the slot they free.
     */
    public int tail = -1;
    /**
     * Set when size reaches the array length or tail runs past its end; it switches slot choice
     * from sequential to reuse.
     */
    public boolean full = false;

    public ArrayLinkedVariables(ArrayRow arrayRow, Cache cache) {
        this.owner = arrayRow;
        this.cache = cache;
    }

    /**
     * Detaches every term from the owner row but leaves usageCount and the stored ids as they are;
     * tail returns to -1, so later inserts fill from slot 0 again.
     */
    @Override
    public final void clear() {
        int current = this.head;
        for (int traversed = 0; current != -1 && traversed < this.size; traversed++) {
            SolverVariable solverVariable = this.cache.solverVariables[this.variableIds[current]];
            if (solverVariable != null) {
                solverVariable.removeFromRow(this.owner);
            }
            current = this.nextIndices[current];
        }
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.size = 0;
    }

    @Override
    public final boolean hasVariable(SolverVariable solverVariable) {
        int current = this.head;
        if (current == -1) {
            return false;
        }
        int traversed = 0;
        while (current != -1 && traversed < this.size) {
            if (this.variableIds[current] == solverVariable.id) {
                return true;
            }
            current = this.nextIndices[current];
            traversed++;
        }
        return false;
    }

    /**
     * Scales every coefficient in place; ArrayRow.pivot uses this to normalise a row.
     */
    @Override
    public final void divideByAmount(float amount) {
        int current = this.head;
        int traversed = 0;
        while (current != -1 && traversed < this.size) {
            float[] values = this.constants;
            values[current] = values[current] / amount;
            current = this.nextIndices[current];
            traversed++;
        }
    }

    /**
     * Negates every coefficient in place.
     */
    @Override
    public final void invert() {
        int current = this.head;
        int traversed = 0;
        while (current != -1 && traversed < this.size) {
            float[] values = this.constants;
            values[current] = values[current] * -1.0f;
            current = this.nextIndices[current];
            traversed++;
        }
    }

    /**
     * Sets the coefficient outright. An existing term is overwritten without touching usageCount,
     * and a value of exactly 0 removes the term with removeFromRow set to true. New terms raise
     * usageCount and call addToRow on the owner.
     */
    @Override
    public final void putVariable(SolverVariable solverVariable, float value) {
        if (value == 0.0f) {
            removeVariable(solverVariable, true);
            return;
        }

        int current = this.head;
        // On an empty list the term goes straight into slot 0 and becomes head.
        if (current == -1) {
            this.head = 0;
            this.constants[this.head] = value;
            this.variableIds[this.head] = solverVariable.id;
            this.nextIndices[this.head] = -1;
            solverVariable.usageCount++;
            solverVariable.addToRow(this.owner);
            this.size++;
            if (!this.full) {
                this.tail++;
                if (this.tail >= this.variableIds.length) {
                    this.full = true;
                    this.tail = this.variableIds.length - 1;
                    return;
                }
                return;
            }
            return;
        }

        int traversed = 0;
        int previous = -1;
        while (current != -1 && traversed < this.size) {
            int currentId = this.variableIds[current];
            int targetId = solverVariable.id;
            if (currentId == targetId) {
                this.constants[current] = value;
                return;
            }
            // previous ends as the last node with a smaller id, which in an ascending list is the
            // direct predecessor. Example, capacity 8: putting id 5 and then id 3 stores 5 in slot
            // 0, then stores 3 in slot 1 linked ahead of it, so the list runs head 1 -> slot 0.
            if (this.variableIds[current] < targetId) {
                previous = current;
            }
            current = this.nextIndices[current];
            traversed++;
        }

        // Slot choice: normally tail + 1. When full, tail is reused if removeVariable freed it;
        // otherwise the slot is pushed past the end to force the scan or growth below.
        int slot = this.tail + 1;
        if (this.full) {
            if (this.variableIds[this.tail] != -1) {
                slot = this.variableIds.length;
            } else {
                slot = this.tail;
            }
        }
        // Room remains somewhere, so take the first slot marked -1.
        if (slot >= this.variableIds.length && this.size < this.variableIds.length) {
            for (int index = 0; index < this.variableIds.length; index++) {
                if (this.variableIds[index] == -1) {
                    slot = index;
                    break;
                }
            }
        }
        // With no free slot, capacity doubles and the new term lands at the old length. Example: a
        // ninth insert into 8 full slots grows the arrays to 16, uses slot 8 and leaves tail at 8.
        if (slot >= this.variableIds.length) {
            int oldLength = this.variableIds.length;
            this.capacity *= 2;
            this.full = false;
            this.tail = oldLength - 1;
            this.constants = Arrays.copyOf(this.constants, this.capacity);
            this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
            this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
        }
        this.variableIds[slot] = solverVariable.id;
        this.constants[slot] = value;
        // Links the new slot after previous, or makes it head when every existing id is larger.
        if (previous != -1) {
            this.nextIndices[slot] = this.nextIndices[previous];
            this.nextIndices[previous] = slot;
        } else {
            this.nextIndices[slot] = this.head;
            this.head = slot;
        }
        solverVariable.usageCount++;
        solverVariable.addToRow(this.owner);
        this.size++;
        if (!this.full) {
            this.tail++;
        }
        if (this.size >= this.variableIds.length) {
            this.full = true;
        }
        if (this.tail >= this.variableIds.length) {
            this.full = true;
            this.tail = this.variableIds.length - 1;
        }
    }

    @Override
    public final int getCurrentSize() {
        return this.size;
    }

    /**
     * Renders the terms in list order as " -> coefficient : variable" pieces.
     */
    @Override
    public final String toString() {
        String str = "";
        int current = this.head;
        int traversed = 0;
        while (current != -1 && traversed < this.size) {
            StringBuilder builder = new StringBuilder(str + " -> ");
            builder.append(this.constants[current]);
            builder.append(" : ");
            str = new StringBuilder(builder.toString()).append(this.cache.solverVariables[this.variableIds[current]]).toString();
            current = this.nextIndices[current];
            traversed++;
        }
        return str;
    }

    /**
     * Positional read in list order, not slot order; an index at or past size returns 0.
     */
    @Override
    public final float constantAt(int index) {
        int current = head;
        int traversed = 0;
        while (current != -1 && traversed < size) {
            if (traversed == index) {
                return constants[current];
            }
            current = nextIndices[current];
            traversed++;
        }
        return 0.0f;
    }

    /**
     * Adds to a term's coefficient instead of replacing it. Deltas within 0.001 of zero are
     * ignored. A sum within 0.001 of zero is snapped to 0 and unlinks the term: 0.5 plus -0.5005
     * leaves -0.0005, so the term is removed.
     */
    @Override
    public final void addVariable(SolverVariable solverVariable, float constantValue, boolean removeFromRow) {
        int currentIndex;
        int nextIndex;
        int updatedSize;
        int previousIndex;

        if (constantValue > -0.001f && constantValue < 0.001f) {
            return;
        }
        currentIndex = head;
        if (currentIndex == -1) {
            head = 0;
            constants[head] = constantValue;
            variableIds[head] = solverVariable.id;
            nextIndices[head] = -1;
            ++solverVariable.usageCount;
            solverVariable.addToRow(owner);
            ++size;
            if (!full) {
                ++tail;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
        currentIndex = head;
        previousIndex = -1;
        for (int traversed = 0; currentIndex != -1 && traversed < size; ++traversed) {
            if (variableIds[currentIndex] == solverVariable.id) {
                float newValue = constants[currentIndex] + constantValue;
                if (newValue > -0.001F && newValue < 0.001F) {
                    newValue = 0.0F;
                }

                constants[currentIndex] = newValue;
                if (newValue == 0.0F) {
                    // previousIndex only moved past smaller ids, so this unlink relies on
                    // ascending order to reach the direct predecessor.
                    if (currentIndex == head) {
                        head = nextIndices[currentIndex];
                    } else {
                        nextIndices[previousIndex] = nextIndices[currentIndex];
                    }

                    if (removeFromRow) {
                        solverVariable.removeFromRow(owner);
                    }

                    // When full, the emptied slot becomes tail so the next insert can reuse it.
                    if (full) {
                        tail = currentIndex;
                    }

                    --solverVariable.usageCount;
                    --size;
                }

                return;
            }

            if (variableIds[currentIndex] < solverVariable.id) {
                previousIndex = currentIndex;
            }

            currentIndex = nextIndices[currentIndex];
        }

        // Same slot choice, free-slot scan and growth as putVariable; on growth the term goes into
        // the first new slot.
        updatedSize = tail + 1;
        if (full) {
            if (variableIds[tail] != -1) {
                updatedSize = variableIds.length;
            } else {
                updatedSize = tail;
            }
        }

        if (updatedSize >= variableIds.length && size < variableIds.length) {
            for (nextIndex = 0; nextIndex < variableIds.length; ++nextIndex) {
                if (variableIds[nextIndex] == -1) {
                    updatedSize = nextIndex;
                    break;
                }
            }
        }

        if (updatedSize >= variableIds.length) {
            updatedSize = variableIds.length;
            capacity *= 2;
            full = false;
            tail = updatedSize - 1;
            constants = Arrays.copyOf(constants, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }

        variableIds[updatedSize] = solverVariable.id;
        constants[updatedSize] = constantValue;
        if (previousIndex != -1) {
            nextIndices[updatedSize] = nextIndices[previousIndex];
            nextIndices[previousIndex] = updatedSize;
        } else {
            nextIndices[updatedSize] = head;
            head = updatedSize;
        }

        ++solverVariable.usageCount;
        solverVariable.addToRow(owner);
        ++size;
        if (!full) {
            ++tail;
        }

        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    /**
     * Linear search by id; returns 0 when the variable has no term.
     */
    @Override
    public final float constantFor(SolverVariable solverVariable) {
        int currentIndex = head;
        for (int traversed = 0; currentIndex != -1 && traversed < size; traversed++) {
            if (variableIds[currentIndex] == solverVariable.id) {
                return constants[currentIndex];
            }
            currentIndex = nextIndices[currentIndex];
        }
        return 0.0f;
    }

    /**
     * Substitutes arrayRow's definition for its defined variable. If this row holds 2·x and x's
     * row has terms 3·y and -1·z, x is removed and 6·y and -2·z are added. Returns the factor 2 so
     * ArrayRow can scale the constant too. A factor of 0 yields only zero products, which
     * addVariable drops.
     */
    @Override
    public final float updateFromRow(ArrayRow arrayRow, boolean removeFromRow) {
        float constantValue = constantFor(arrayRow.variable);
        removeVariable(arrayRow.variable, removeFromRow);
        ArrayRow.Row row = arrayRow.variables;
        int count = row.getCurrentSize();
        for (int i = 0; i < count; i++) {
            SolverVariable variableAt = row.getVariableAt(i);
            addVariable(variableAt, row.constantFor(variableAt) * constantValue, removeFromRow);
        }
        return constantValue;
    }

    /**
     * Positional lookup that resolves the stored id through cache.solverVariables; returns null
     * past the end.
     */
    @Override
    public final SolverVariable getVariableAt(int index) {
        int currentIndex = head;
        for (int traversed = 0; currentIndex != -1 && traversed < size; traversed++) {
            if (traversed == index) {
                return cache.solverVariables[variableIds[currentIndex]];
            }
            currentIndex = nextIndices[currentIndex];
        }
        return null;
    }

    /**
     * Unlinks the term, marks its slot -1 and returns its coefficient, or 0 if the variable is
     * absent. removeFromRow decides whether the variable also drops the owner.
     */
    @Override
    public final float removeVariable(SolverVariable solverVariable, boolean removeFromRow) {
        int current = this.head;
        if (current == -1) {
            return 0.0f;
        }
        int traversed = 0;
        int previous = -1;
        while (current != -1 && traversed < this.size) {
            if (this.variableIds[current] == solverVariable.id) {
                if (current == this.head) {
                    this.head = this.nextIndices[current];
                } else {
                    int[] links = this.nextIndices;
                    links[previous] = links[current];
                }
                if (removeFromRow) {
                    solverVariable.removeFromRow(this.owner);
                }
                solverVariable.usageCount--;
                this.size--;
                this.variableIds[current] = -1;
                if (this.full) {
                    this.tail = current;
                }
                // The coefficient is still in its slot, since only the id was cleared.
                return this.constants[current];
            }
            int following = this.nextIndices[current];
            traversed++;
            previous = current;
            current = following;
        }
        return 0.0f;
    }
}
