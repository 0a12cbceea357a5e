/*
 * Holds one equation of a linear system in the form key = constantValue + the sum of coefficient
 * times variable, with the terms kept in a SolverRowTerms bound to this row and a pool. Each
 * builder method fills the coefficients and constant for one constraint shape and leaves the key
 * as it was. pivotIn then solves the row for a chosen variable and makes that variable the key,
 * and pivotOut picks that variable from the terms. getPivotCandidate and findVariableFor leave
 * candidate choice to the terms. reset and clear empty the row for reuse.
 */
package unnamed;

import android.support.constraint.solver.SolverVariable;

public class SolverRow implements LinearSystem.Row {
    SolverVariable variable = null;
    float constantValue = 0.0F;
    boolean isReady = false;
    public final SolverRowTerms rowVariables;
    /**
     * Set by setVariableConstant and by pivotOut when no terms remain; only reset clears it.
     */
    boolean wasSet = false;

    public SolverRow(SolverPool pool) {
        this.rowVariables = new SolverRowTerms(this, pool);
    }

    @Override
    public SolverVariable getPivotCandidate(LinearSystem system, boolean[] flags) {
        // The system argument is not used; only flags guide the choice, with null as the second
        // argument, which findVariableFor fills instead.
        return this.rowVariables.pickLeavingVariable(flags, (SolverVariable)null);
    }

    /**
     * Resets the constant to 0 and chooses the terms from the three scalars. The general case
     * gives b - c + v·e2 - v·d2 with v = a/d/(e/d), which equals a/e; for example a=2, d=4, e=8
     * gives 0.5/2 = 0.25.
     */
    public SolverRow setRatioEquation(float a, float d, float e, SolverVariable b, SolverVariable c, SolverVariable d2, SolverVariable e2) {
        this.constantValue = 0.0F;
        float value;
        // A zero d or an a equal to e gives v = 1; a zero a keeps only b - c, and a zero e keeps
        // only d2 - e2.
        if (d == 0.0F || a == e) {
            this.rowVariables.putVariable(b, 1.0F);
            this.rowVariables.putVariable(c, -1.0F);
            this.rowVariables.putVariable(e2, 1.0F);
            this.rowVariables.putVariable(d2, -1.0F);
            return this;
        } else if (a == 0.0F) {
            this.rowVariables.putVariable(b, 1.0F);
            this.rowVariables.putVariable(c, -1.0F);
            return this;
        } else if (e == 0.0F) {
            this.rowVariables.putVariable(d2, 1.0F);
            this.rowVariables.putVariable(e2, -1.0F);
            return this;
        } else {
            value = a / d / (e / d);
            this.rowVariables.putVariable(b, 1.0F);
            this.rowVariables.putVariable(c, -1.0F);
            this.rowVariables.putVariable(e2, value);
            this.rowVariables.putVariable(d2, -value);
            return this;
        }
    }

    SolverRow setVariableConstant(SolverVariable variable, int constant) {
        this.variable = variable;
        // The constant is also written into the variable's computedValue, and the variable becomes
        // the row's key.
        this.constantValue = variable.computedValue = (float)constant;
        this.wasSet = true;
        return this;
    }

    public SolverRow setEqualityOffset(SolverVariable a, SolverVariable b, int value) {
        boolean inverse = false;
        // A negative value is stored as its absolute value with the term signs flipped, so -5
        // gives constant 5 with +a - b; a value of 0 leaves the constant as it was.
        if (value != 0) {
            if (value < 0) {
                value *= -1;
                inverse = true;
            }

            this.constantValue = (float)value;
        }

        if (!inverse) {
            this.rowVariables.putVariable(a, -1.0F);
            this.rowVariables.putVariable(b, 1.0F);
            return this;
        } else {
            this.rowVariables.putVariable(a, 1.0F);
            this.rowVariables.putVariable(b, -1.0F);
            return this;
        }
    }

    SolverRow setRatioRow(SolverVariable a, SolverVariable b, int a2, float ratio, SolverVariable c, SolverVariable d, int b2) {
        float value2;
        // When b and c are the same variable the row is a + d - 2b, and the margins are ignored.
        if (b == c) {
            this.rowVariables.putVariable(a, 1.0F);
            this.rowVariables.putVariable(d, 1.0F);
            this.rowVariables.putVariable(b, -2.0F);
            return this;
        } else if (ratio == 0.5F) {
            this.rowVariables.putVariable(a, 1.0F);
            this.rowVariables.putVariable(b, -1.0F);
            this.rowVariables.putVariable(c, -1.0F);
            this.rowVariables.putVariable(d, 1.0F);
            // The constant is written only when at least one margin is positive; with a2=3 and
            // b2=5 it becomes -3 + 5 = 2.
            if (a2 <= 0 && b2 <= 0) {
                return this;
            } else {
                this.constantValue = (float)(-a2) + (float)b2;
                return this;
            }
        } else if (ratio <= 0.0F) {
            this.rowVariables.putVariable(a, -1.0F);
            this.rowVariables.putVariable(b, 1.0F);
            this.constantValue = (float)a2;
            return this;
        } else if (ratio >= 1.0F) {
            this.rowVariables.putVariable(c, -1.0F);
            this.rowVariables.putVariable(d, 1.0F);
            this.constantValue = (float)b2;
            return this;
        } else {
            // Between 0 and 1 each pair is weighted: with ratio 0.25, a2=4 and b2=8 the
            // coefficients are 0.75, -0.75, -0.25 and 0.25, and the constant is -4·0.75 + 8·0.25 =
            // -1.
            value2 = 1.0F - ratio;
            this.rowVariables.putVariable(a, 1.0F * value2);
            this.rowVariables.putVariable(b, -1.0F * value2);
            this.rowVariables.putVariable(c, -1.0F * ratio);
            this.rowVariables.putVariable(d, 1.0F * ratio);
            if (a2 <= 0 && b2 <= 0) {
                return this;
            } else {
                this.constantValue = (float)(-a2) * value2 + (float)b2 * ratio;
                return this;
            }
        }
    }

    SolverRow setWeightedRow(SolverVariable a, SolverVariable b, SolverVariable c, float weight) {
        // Gives -a + (1-w)b + w·c; a weight of 0.3 puts 0.7 on b and 0.3 on c.
        this.rowVariables.putVariable(a, -1.0F);
        this.rowVariables.putVariable(b, 1.0F - weight);
        this.rowVariables.putVariable(c, weight);
        return this;
    }

    public SolverRow setLowerBoundRow(SolverVariable a, SolverVariable b, SolverVariable c, int value) {
        boolean inverse = false;
        // Same sign handling as setEqualityOffset, with c taking the sign of b.
        if (value != 0) {
            if (value < 0) {
                value *= -1;
                inverse = true;
            }

            this.constantValue = (float)value;
        }

        if (!inverse) {
            this.rowVariables.putVariable(a, -1.0F);
            this.rowVariables.putVariable(b, 1.0F);
            this.rowVariables.putVariable(c, 1.0F);
            return this;
        } else {
            this.rowVariables.putVariable(a, 1.0F);
            this.rowVariables.putVariable(b, -1.0F);
            this.rowVariables.putVariable(c, -1.0F);
            return this;
        }
    }

    public SolverRow setDualWeightRow(SolverVariable variableA, SolverVariable variableB, SolverVariable variableC, SolverVariable variableD, float weight) {
        this.rowVariables.putVariable(variableA, -1.0F);
        this.rowVariables.putVariable(variableB, 1.0F);
        this.rowVariables.putVariable(variableC, weight);
        this.rowVariables.putVariable(variableD, -weight);
        return this;
    }

    public SolverRow createErrorRow(LinearSystem system, int n) {
        // The variables that system.a gives for n with the tags "ep" and "em" enter with
        // coefficients +1 and -1.
        this.rowVariables.putVariable(system.a(n, "ep"), 1.0F);
        this.rowVariables.putVariable(system.a(n, "em"), -1.0F);
        return this;
    }

    @Override
    public void initFromRow(LinearSystem.Row row) {
        // Any other Row type is ignored and leaves this row unchanged.
        if (!(row instanceof SolverRow)) {
            return;
        }

        SolverRow row2 = (SolverRow)row;
        this.variable = null;
        // The key is cleared and the terms are replaced by a copy of the other row's terms; the
        // constant is not touched here.
        this.rowVariables.clear();

        for(int i = 0; i < row2.rowVariables.size; ++i) {
            SolverVariable v = row2.rowVariables.getVariableAt(i);
            float value = row2.rowVariables.getValueAt(i);
            this.rowVariables.addToVariable(v, value, true);
        }

    }

    boolean isPivotValid() {
        boolean result = false;

        if (this.variable != null) {
            // A pivot is valid when a key exists and either the key is unrestricted or the
            // constant is not negative.
            if (this.variable.mType == SolverVariable.Type.UNRESTRICTED || !(this.constantValue < 0.0F)) {
                result = true;
            }
        }

        return result;
    }

    boolean hasVariable(SolverVariable v) {
        return this.rowVariables.containsVariable(v);
    }

    boolean pivotOut(LinearSystem system) {
        // Returns true only when the terms offer no entering variable; otherwise the row is solved
        // for that variable and false is returned.
        SolverVariable t = this.rowVariables.pickEnteringVariable(system);
        boolean result = false;
        if (t == null) {
            result = true;
        } else {
            this.pivotIn(t);
        }

        if (this.rowVariables.size == 0) {
            this.wasSet = true;
        }

        return result;
    }

    SolverVariable findVariableFor(SolverVariable b) {
        return this.rowVariables.pickLeavingVariable((boolean[])null, b);
    }

    /**
     * Builds the text key = constant + terms. A null key prints as 0, zero coefficients are
     * skipped, a coefficient of 1 prints bare, and a row with no constant and no terms ends in
     * 0.0. For example, key x with terms -1·a and 2·b prints x = - a + 2.0 b.
     */
    String buildString() {
        String prefix = "";
        if (this.variable == null) {
            prefix = prefix + "0";
        } else {
            prefix = prefix + this.variable;
        }

        prefix = prefix + " = ";
        boolean addedVariable = false;
        if (this.constantValue != 0.0F) {
            prefix = prefix + this.constantValue;
            addedVariable = true;
        }

        for(int i = 0; i < this.rowVariables.size; ++i) {
            SolverVariable v = this.rowVariables.getVariableAt(i);
            if (v != null) {
                float value = this.rowVariables.getValueAt(i);
                int cmp = (value > 0.0F) ? 1 : ((value == 0.0F) ? 0 : -1);
                if (cmp != 0) {
                    String name = v.toString();
                    if (!addedVariable) {
                        if (value < 0.0F) {
                            prefix = prefix + "- ";
                            value *= -1.0F;
                        }
                    } else if (cmp > 0) {
                        prefix = prefix + " + ";
                    } else {
                        prefix = prefix + " - ";
                        value *= -1.0F;
                    }

                    if (value == 1.0F) {
                        prefix = prefix + name;
                    } else {
                        prefix = prefix + value + " " + name;
                    }

                    addedVariable = true;
                }
            }
        }

        if (!addedVariable) {
            prefix = prefix + "0.0";
        }

        return prefix;
    }

    public SolverRow setConstantFor(SolverVariable v, int value) {
        // A negative value is stored as its absolute value with v at +1; otherwise v gets -1. For
        // example, -3 gives constant 3 and +v.
        if (value < 0) {
            this.constantValue = (float)(value * -1);
            this.rowVariables.putVariable(v, 1.0F);
        } else {
            this.constantValue = (float)value;
            this.rowVariables.putVariable(v, -1.0F);
        }

        return this;
    }

    public SolverRow setCenterRow(SolverVariable a, SolverVariable b, SolverVariable c, SolverVariable d, float margin) {
        // Half the sum of c and d minus half the sum of a and b, with the constant set to -margin,
        // so a margin of 4 gives -4.
        this.rowVariables.putVariable(c, 0.5F);
        this.rowVariables.putVariable(d, 0.5F);
        this.rowVariables.putVariable(a, -0.5F);
        this.rowVariables.putVariable(b, -0.5F);
        this.constantValue = -margin;
        return this;
    }

    public SolverRow setRangeRow(SolverVariable a, SolverVariable b, SolverVariable c, int range) {
        boolean inverse = false;
        // A range of 0 writes -a + b - c and leaves the constant as it was; a negative range is
        // stored as its absolute value with all three signs flipped.
        if (range == 0) {
            this.rowVariables.putVariable(a, -1.0F);
            this.rowVariables.putVariable(b, 1.0F);
            this.rowVariables.putVariable(c, -1.0F);
            return this;
        } else {
            if (range < 0) {
                range *= -1;
                inverse = true;
            }

            this.constantValue = (float)range;
            if (!inverse) {
                this.rowVariables.putVariable(a, -1.0F);
                this.rowVariables.putVariable(b, 1.0F);
                this.rowVariables.putVariable(c, -1.0F);
                return this;
            } else {
                this.rowVariables.putVariable(a, 1.0F);
                this.rowVariables.putVariable(b, -1.0F);
                this.rowVariables.putVariable(c, 1.0F);
                return this;
            }
        }
    }

    SolverRow setVariableCoefficient(SolverVariable v, int value) {
        this.rowVariables.putVariable(v, value);
        return this;
    }

    /**
     * Unlike clear, reset also drops wasSet.
     */
    public void reset() {
        this.variable = null;
        this.rowVariables.clear();
        this.constantValue = 0.0F;
        this.wasSet = false;
    }

    /**
     * Moves the old key, if any, into the terms with coefficient -1, then divides the constant and
     * all terms by the negated value that removeVariable returns for the new variable. For x = 6 +
     * 2y pivoted on y, that value is 2, the divisor is -2, and the row becomes y = -3 + 0.5x.
     */
    void pivotIn(SolverVariable variable) {
        float multiplier;
        if (this.variable != null) {
            this.rowVariables.putVariable(this.variable, -1.0F);
            this.variable = null;
        }

        multiplier = this.rowVariables.removeVariable(variable, true) * -1.0F;
        this.variable = variable;
        if (multiplier != 1.0F) {
            // A divisor of exactly 1 needs no scaling, so the division is skipped.
            this.constantValue /= multiplier;
            this.rowVariables.divideAll(multiplier);
        }
    }

    void normalize() {
        // A negative constant is made positive and every term is negated with it, so the equation
        // still holds.
        if (this.constantValue < 0.0F) {
            this.constantValue *= -1.0F;
            this.rowVariables.negate();
        }
    }

    // The error weight grows with the variable's strength level.
    @Override
    public void addError(SolverVariable error) {
        // Strengths 2 to 5 map to weights 1e3, 1e6, 1e9 and 1e12; strength 1 and any other value
        // keep weight 1.
        float weight = 1.0F;
        if (error.strength != 1) {
            if (error.strength == 2) {
                weight = 1000.0F;
            } else if (error.strength == 3) {
                weight = 1000000.0F;
            } else if (error.strength == 4) {
                weight = 1.0E9F;
            } else if (error.strength == 5) {
                weight = 1.0E12F;
            }
        } else {
            weight = 1.0F;
        }

        this.rowVariables.putVariable(error, weight);
    }

    public boolean isEmpty() {
        // The row is empty only when all three hold at once: no key, a zero constant and no terms.
        return this.variable == null && this.constantValue == 0.0F && this.rowVariables.size == 0;
    }

    @Override
    public void clear() {
        // Leaves wasSet as it is, unlike reset.
        this.rowVariables.clear();
        this.variable = null;
        this.constantValue = 0.0F;
    }

    @Override
    public SolverVariable getKey() {
        return this.variable;
    }

    @Override
    public String toString() {
        return this.buildString();
    }
}
