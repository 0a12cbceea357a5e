/*
 * Holds the coefficients of one solver row in a singly linked list threaded through three parallel
 * arrays. Terms are keyed by each variable's a value, and the links are kept in ascending a order.
 * Each insert and removal also changes the variable's i counter and calls a(owner) or b(owner),
 * keeping those calls in step with membership. Removal unlinks a slot and marks it -1, and later
 * inserts reuse such a slot before the arrays grow. Substitution replaces a term with another
 * row's terms scaled by its coefficient. The pivot pickers scan the same list and zero out
 * near-zero coefficients as they go.
 */
package unnamed;

import android.support.constraint.solver.SolverVariable;
import android.support.constraint.solver.SolverVariable.Type;

import java.util.Arrays;

/**
 * Coefficients of one solver row, kept as a linked list inside parallel arrays
 * ordered by variable id.
 */
public class SolverRowTerms {
    /**
     * Becomes true once tail would run past the last slot. After that, inserts look for a freed
     * slot instead of appending.
     */
    private boolean full = false;
    /**
     * Slot of the first term in link order; -1 when the row is empty.
     */
    private int head = -1;
    int size = 0;
    private float[] constants;
    private SolverVariable pivotVariable = null;
    /**
     * Length of all three arrays. It doubles whenever no free slot is found.
     */
    private int capacity = 8;
    /**
     * Link to the next term's slot; -1 ends the list. Every walk is also bounded by size.
     */
    private int[] nextIndices;
    private final SolverRow owner;
    private final SolverPool system;
    /**
     * Last slot handed out by appending. In a full row, removals set it to the slot they unlinked.
     */
    private int tail = -1;
    /**
     * The a value of the variable stored in each slot. removeVariable sets it to -1 to mark the
     * slot free.
     */
    private int[] variableIds;

    /**
     * True when the variable's i counter is 0 or 1. The pickers use it to prefer such variables.
     */
    private boolean isRemovable(SolverVariable variable, LinearSystem system) {
        if (variable.i <= 1) return true;
        else return false;
    }

    /**
     * Unlinks the term whose slot holds variable.a, decrements i and size, and returns the old
     * coefficient. It returns 0 when the term is absent. The pivot is cleared before the search,
     * even if the term turns out to be absent.
     */
    public final float removeVariable(SolverVariable variable, boolean isNeedClear) {
        if (pivotVariable == variable) pivotVariable = null;
        if (head == -1) return 0.0f;
        int i = 0;
        int curr = head;
        int prev = -1;
        while (curr != -1 && i < size) {
            if (variableIds[curr] == variable.a) {
                if (curr == head) {
                    head = nextIndices[curr];
                } else {
                    nextIndices[prev] = nextIndices[curr];
                }
                if (isNeedClear) variable.b(owner);
                variable.i--;
                size--;
                variableIds[curr] = -1;
                if (full) tail = curr;
                return constants[curr];
            }
            prev = curr;
            curr = nextIndices[curr];
            i++;
        }
        return 0.0f;
    }

    /**
     * Counts index positions in link order and returns null once the index is past the end.
     */
    final SolverVariable getVariableAt(int index) {
        int i = 0;
        int curr = head;
        while (curr != -1 && i < size) {
            if (i == index) return system.variables[variableIds[curr]];
            curr = nextIndices[curr];
            i++;
        }
        return null;
    }

    /**
     * Prefers the unrestricted variable with the smallest nonzero coefficient. If there is none,
     * it falls back to the restricted variable with the most negative coefficient. In both groups
     * a smaller coefficient always replaces the current pick. An equal or larger one replaces it
     * only when it passes isRemovable and the current pick does not. Example: unrestricted x at -3
     * (not removable) and then y at 5 (removable) gives y.
     */
    SolverVariable pickEnteringVariable(LinearSystem lSystem) {
        float currSize = 0.0f;
        float minVal = 0.0f;
        SolverVariable enteringVar = null;
        SolverVariable exitingVar = null;
        boolean isFoundMin = false;
        boolean isFoundMax = false;
        int i = 0;
        int curr = head;
        while (curr != -1 && i < size) {
            float val = constants[curr];
            SolverVariable var = system.variables[variableIds[curr]];
            // near-zero coefficients are dropped from the row
            if (val < 0.0f) {
                // Values strictly between -0.001 and 0.001 are set to 0 in place but stay linked.
                // For example, -0.0005 becomes 0 and is then skipped.
                if (val > -0.001f) {
                    constants[curr] = 0.0f;
                    var.b(owner);
                    val = 0.0f;
                }
            } else if (val < 0.001f) {
                constants[curr] = 0.0f;
                var.b(owner);
                val = 0.0f;
            }
            if (val == 0.0f) {
            } else if (var.f == Type.UNRESTRICTED) {
                if (enteringVar == null) {
                    enteringVar = var;
                    minVal = val;
                    isFoundMin = isRemovable(var, lSystem);
                } else if (minVal > val) {
                    enteringVar = var;
                    minVal = val;
                    isFoundMin = isRemovable(var, lSystem);
                } else if (!isFoundMin && isRemovable(var, lSystem)) {
                    enteringVar = var;
                    minVal = val;
                    isFoundMin = true;
                }
            } else if (enteringVar == null && val < 0.0f) {
                if (exitingVar == null) {
                    exitingVar = var;
                    currSize = val;
                    isFoundMax = isRemovable(var, lSystem);
                } else if (currSize > val) {
                    exitingVar = var;
                    currSize = val;
                    isFoundMax = isRemovable(var, lSystem);
                } else if (!isFoundMax && isRemovable(var, lSystem)) {
                    exitingVar = var;
                    currSize = val;
                    isFoundMax = true;
                }
            }
            curr = nextIndices[curr];
            i++;
        }
        return enteringVar != null ? enteringVar : exitingVar;
    }

    /**
     * Returns the slack or error variable with the most negative coefficient. It skips entering
     * and any variable whose entry in excludeRestricted is true; a null array skips none. Example:
     * slack at -2 and error at -5 give the error variable. It returns null when no such
     * coefficient is negative.
     */
    SolverVariable pickLeavingVariable(boolean[] excludeRestricted, SolverVariable entering) {
        int i = 0;
        float minPivot = 0.0f;
        SolverVariable leavingVar = null;
        int curr = head;
        while (curr != -1 && i < size) {
            if (constants[curr] < 0.0f) {
                SolverVariable var = system.variables[variableIds[curr]];
                if (excludeRestricted == null || !excludeRestricted[var.a]) {
                    if (var != entering) {
                        if (var.f == Type.SLACK || var.f == Type.ERROR) {
                            float pivot = constants[curr];
                            if (pivot < minPivot) {
                                minPivot = pivot;
                                leavingVar = var;
                            }
                        }
                    }
                }
            }
            curr = nextIndices[curr];
            i++;
        }
        return leavingVar;
    }

    /**
     * Plain float division, so a divisor of 0 turns the coefficients into infinities or NaN.
     */
    void divideAll(float divisor) {
        int i = 0;
        int curr = head;
        while (curr != -1 && i < size) {
            constants[curr] = constants[curr] / divisor;
            curr = nextIndices[curr];
            i++;
        }
    }

    /**
     * Writes the coefficient, overwriting an existing term. A value of 0 removes the term instead.
     * A new term is linked after the last term with a smaller a value, which keeps the list
     * sorted.
     */
    public final void putVariable(SolverVariable variable, float value) {
        if (value == 0.0f) {
            removeVariable(variable, true);
            return;
        }
        int i;
        // On an empty row, slot 0 always becomes the head.
        if (head == -1) {
            head = 0;
            constants[head] = value;
            variableIds[head] = variable.a;
            nextIndices[head] = -1;
            variable.i++;
            variable.a(owner);
            size++;
            if (full) return;
            tail++;
            if (tail >= variableIds.length) {
                full = true;
                tail = variableIds.length - 1;
            }
        } else {
            // While scanning for an existing term, prev ends on the last term whose a value is
            // below the new one.
            i = 0;
            int curr = head;
            int prev = -1;
            while (curr != -1 && i < size) {
                if (variableIds[curr] == variable.a) {
                    constants[curr] = value;
                    return;
                }
                if (variableIds[curr] < variable.a) prev = curr;
                curr = nextIndices[curr];
                i++;
            }
            // Slot choice: append after tail. In a full row, reuse tail if its slot was freed.
            // Otherwise search for any -1 slot while size is below length. Failing all of these,
            // grow the arrays.
            int insertPos = tail + 1;
            if (full) {
                if (-1 == variableIds[tail]) insertPos = tail;
                else insertPos = variableIds.length;
            }
            if (insertPos >= variableIds.length && size < variableIds.length) {
                for (int j = 0; j < variableIds.length; j++) {
                    if (variableIds[j] == -1) {
                        insertPos = j;
                        break;
                    }
                }
            }
            // Example: 8 slots all in use puts the term at slot 8 of 16, with tail reset to 7 so
            // that the tail++ below lands on 8.
            if (insertPos >= variableIds.length) {
                insertPos = variableIds.length;
                capacity *= 2;
                full = false;
                tail = insertPos - 1;
                constants = Arrays.copyOf(constants, capacity);
                variableIds = Arrays.copyOf(variableIds, capacity);
                nextIndices = Arrays.copyOf(nextIndices, capacity);
            }
            variableIds[insertPos] = variable.a;
            constants[insertPos] = value;
            // prev of -1 means every existing a value is larger, so the new term becomes the head.
            if (prev != -1) {
                nextIndices[insertPos] = nextIndices[prev];
                nextIndices[prev] = insertPos;
            } else {
                nextIndices[insertPos] = head;
                head = insertPos;
            }
            variable.i++;
            variable.a(owner);
            this.size++;
            if (!full) tail++;
            if (this.size >= variableIds.length) full = true;
            if (tail >= variableIds.length) {
                full = true;
                tail = variableIds.length - 1;
            }
        }
    }

    /**
     * Adds value to an existing coefficient, or inserts the variable using the same slot rules as
     * putVariable. A value of 0 does nothing. Example: 2.5 plus -2.5 gives exactly 0, which
     * unlinks the term and decrements i and size.
     */
    final void addToVariable(SolverVariable variable, float value, boolean isNeedClear) {
        if (value == 0.0f) return;
        int i;
        if (head != -1) {
            i = 0;
            int curr = head;
            int prev = -1;
            while (curr != -1 && i < size) {
                if (variableIds[curr] == variable.a) {
                    constants[curr] = constants[curr] + value;
                    // Only an exact float 0 unlinks the term. A tiny leftover such as 1e-7 keeps
                    // it.
                    if (constants[curr] != 0.0f) return;
                    if (curr == head) {
                        head = nextIndices[curr];
                    } else {
                        nextIndices[prev] = nextIndices[curr];
                    }
                    if (isNeedClear) variable.b(owner);
                    if (full) tail = curr;
                    variable.i--;
                    size--;
                    return;
                }
                if (variableIds[curr] < variable.a) prev = curr;
                curr = nextIndices[curr];
                i++;
            }
            // Same slot choice and growth as in putVariable.
            int insertPos = tail + 1;
            if (full) {
                if (-1 == variableIds[tail]) insertPos = tail;
                else insertPos = variableIds.length;
            }
            if (insertPos >= variableIds.length && size < variableIds.length) {
                for (int j = 0; j < variableIds.length; j++) {
                    if (variableIds[j] == -1) {
                        insertPos = j;
                        break;
                    }
                }
            }
            if (insertPos >= variableIds.length) {
                insertPos = variableIds.length;
                capacity *= 2;
                full = false;
                tail = insertPos - 1;
                constants = Arrays.copyOf(constants, capacity);
                variableIds = Arrays.copyOf(variableIds, capacity);
                nextIndices = Arrays.copyOf(nextIndices, capacity);
            }
            variableIds[insertPos] = variable.a;
            constants[insertPos] = value;
            if (prev != -1) {
                nextIndices[insertPos] = nextIndices[prev];
                nextIndices[prev] = insertPos;
            } else {
                nextIndices[insertPos] = head;
                head = insertPos;
            }
            variable.i++;
            variable.a(owner);
            size++;
            if (!full) tail++;
            if (tail >= variableIds.length) {
                full = true;
                tail = variableIds.length - 1;
            }
            return;
        }
        // The row is empty, so slot 0 becomes the head, as in putVariable.
        head = 0;
        constants[head] = value;
        variableIds[head] = variable.a;
        nextIndices[head] = -1;
        variable.i++;
        variable.a(owner);
        size++;
        if (full) return;
        tail++;
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    /**
     * Replaces row.variable in this row with row's terms times that variable's coefficient c. It
     * also adds row.constantValue times c to var.constantValue. Example: c = 2, with row terms y:
     * 1 and z: -1 and constant 3, adds 2 to y, -2 to z and 6 to the constant. Both rows' terms
     * must be SolverRowTerms because of the casts.
     */
    public final void substituteRow(SolverRow var, SolverRow row, boolean isNeedClear) {
        int i = 0;
        int curr = head;
        while (curr != -1 && i < size) {
            if (variableIds[curr] == row.variable.a) {
                float value = constants[curr];
                removeVariable(row.variable, isNeedClear);
                int j = 0;
                int rowCurr = ((SolverRowTerms) row.rowVariables).head;
                while (rowCurr != -1 && j < ((SolverRowTerms) row.rowVariables).size) {
                    addToVariable(system.variables[((SolverRowTerms) row.rowVariables).variableIds[rowCurr]], ((SolverRowTerms) row.rowVariables).constants[rowCurr] * value, isNeedClear);
                    rowCurr = ((SolverRowTerms) row.rowVariables).nextIndices[rowCurr];
                    j++;
                }
                var.constantValue += row.constantValue * value;
                if (isNeedClear) row.variable.b(var);
                // The links change during substitution, so the scan restarts from the head.
                curr = head;
                i = 0;
            } else {
                curr = nextIndices[curr];
                i++;
            }
        }
    }

    /**
     * Substitutes every term whose variable has b other than -1 with rows[b], scaled by the term's
     * coefficient. The scaled constant is added to row.constantValue. The scan restarts after each
     * substitution until no such term remains.
     */
    void updateFromSystem(SolverRow row, SolverRow[] rows) {
        int i = 0;
        int curr = head;
        while (curr != -1 && i < size) {
            SolverVariable var = system.variables[variableIds[curr]];
            if (var.b != -1) {
                float rowVal = constants[curr];
                removeVariable(var, true);
                SolverRow systemRow = rows[var.b];
                // A row with wasSet true adds only its constant, not its terms.
                if (!systemRow.wasSet) {
                    int j = 0;
                    int rowCurr = ((SolverRowTerms) systemRow.rowVariables).head;
                    while (rowCurr != -1 && j < ((SolverRowTerms) systemRow.rowVariables).size) {
                        addToVariable(system.variables[((SolverRowTerms) systemRow.rowVariables).variableIds[rowCurr]], ((SolverRowTerms) systemRow.rowVariables).constants[rowCurr] * rowVal, true);
                        rowCurr = ((SolverRowTerms) systemRow.rowVariables).nextIndices[rowCurr];
                        j++;
                    }
                }
                row.constantValue += systemRow.constantValue * rowVal;
                systemRow.variable.b(row);
                i = 0;
                curr = head;
            } else {
                curr = nextIndices[curr];
                i++;
            }
        }
    }

    final boolean containsVariable(SolverVariable variable) {
        if (head == -1) return false;
        int i = 0;
        int curr = head;
        while (curr != -1 && i < size) {
            if (variableIds[curr] == variable.a) return true;
            curr = nextIndices[curr];
            i++;
        }
        return false;
    }

    /**
     * Returns 0 for an index past the end, the same result as a missing term.
     */
    final float getValueAt(int index) {
        int i = 0;
        int curr = head;
        while (curr != -1 && i < size) {
            if (i == index) return constants[curr];
            curr = nextIndices[curr];
            i++;
        }
        return 0.0f;
    }

    /**
     * Returns 0 both for a variable that is absent and for one kept with a zeroed coefficient.
     */
    public final float getValueOf(SolverVariable variable) {
        int i = 0;
        int curr = head;
        while (curr != -1 && i < size) {
            if (variableIds[curr] == variable.a) return constants[curr];
            curr = nextIndices[curr];
            i++;
        }
        return 0.0f;
    }

    void negate() {
        int i = 0;
        int curr = head;
        while (curr != -1 && i < size) {
            constants[curr] = constants[curr] * -1.0f;
            curr = nextIndices[curr];
            i++;
        }
    }

    /**
     * Calls b(owner) on each linked variable, then empties the list. It leaves the slot contents,
     * the i counters and the grown capacity as they were.
     */
    public final void clear() {
        int i = 0;
        int curr = head;
        while (curr != -1 && i < size) {
            SolverVariable variable = system.variables[variableIds[curr]];
            if (variable != null) variable.b(owner);
            curr = nextIndices[curr];
            i++;
        }
        head = -1;
        tail = -1;
        full = false;
        size = 0;
    }

    /**
     * Writes one " -> coefficient : variable" segment per term in link order. An empty row gives
     * an empty string.
     */
    @Override
    public java.lang.String toString() {
        String fullRow = "";
        int i = 0;
        int curr = head;
        while (curr != -1 && i < size) {
            fullRow = fullRow + " -> ";
            fullRow = fullRow + constants[curr];
            fullRow = fullRow + " : ";
            fullRow = fullRow + system.variables[variableIds[curr]];
            curr = nextIndices[curr];
            i++;
        }
        return fullRow;
    }

    /**
     * The arrays start at 8 slots. The owner row is passed to every a and b call, and the pool
     * supplies the variables array that stored a values index into.
     */
    SolverRowTerms(SolverRow solverRow, SolverPool pool) {
        variableIds = new int[capacity];
        nextIndices = new int[capacity];
        constants = new float[capacity];
        owner = solverRow;
        system = pool;
    }
}
