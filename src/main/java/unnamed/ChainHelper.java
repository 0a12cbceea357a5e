/*
 * Walks a chain of ConstraintWidget objects in one orientation, starting at the constructor's
 * widget and following each widget's z[offset + 1] link only while the widget reached links back.
 * On the way it records the first and last widgets, the first and last whose k() is not 8, and
 * those whose B entry is MATCH_CONSTRAINT, chaining the recorded ones through the Z and Y arrays.
 * It also sums positive X weights and notes their signs. Callers construct it, then call update(),
 * which runs the walk once.
 */
package unnamed;

import android.support.constraint.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

public class ChainHelper {

    protected ConstraintWidget headWidget;
    protected ConstraintWidget firstVisibleWidget;
    protected ConstraintWidget firstWidget;
    protected ConstraintWidget lastVisibleWidget;
    protected ConstraintWidget lastWidget;
    protected int visibleCount;
    protected ConstraintWidget firstMatchWidget;
    protected ConstraintWidget lastMatchWidget;
    protected ArrayList<ConstraintWidget> matchWidgets;
    protected int matchCount;
    private int orientation;
    protected float totalWeight = 0.0F;
    private boolean rtl = false;
    private boolean computed;
    protected boolean hasNegativeWeight;
    protected boolean hasPositiveWeight;
    protected boolean mixedWeights;

    /**
     * Only stores its arguments; every other field stays empty until update() runs the walk.
     */
    public ChainHelper(ConstraintWidget widget, int orientation, boolean isRtl) {
        this.firstWidget = widget;
        this.orientation = orientation;
        this.rtl = isRtl;
    }

    /**
     * Narrower than the test in computeChain: a widget whose g entry is 2 counts toward matchCount
     * and the first/last match fields there, but fails here, so it is neither added to
     * matchWidgets nor sets a sign flag.
     */
    private static boolean isMatchConstraint(ConstraintWidget widget, int orientation) {
        return widget.k() != 8 && widget.B[orientation] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                && (widget.g[orientation] == 0 || widget.g[orientation] == 3);
    }

    private void computeChain() {
        // Each orientation uses two adjacent z entries: for orientation 1, offset is 2, so z[3]
        // leads onward and the next widget's z[2] must point back.
        int offset = this.orientation * 2;
        ConstraintWidget widget;
        ConstraintWidget previousLastWidget = widget = this.firstWidget;
        ConstraintWidget next = widget;
        do {
            this.visibleCount++;
            ConstraintWidget nextWidget = null;
            // Both links are cleared before any are set, so the last recorded widget of each list
            // ends with null.
            next.Z[this.orientation] = null;
            next.Y[this.orientation] = null;
            if (next.k() != 8) {
                if (this.firstVisibleWidget == null) {
                    this.firstVisibleWidget = next;
                }

                if (this.lastVisibleWidget != null) {
                    // Links the previously recorded widget to this one, so Z forms a list over the
                    // widgets whose k() is not 8.
                    this.lastVisibleWidget.Z[this.orientation] = next;
                }

                this.lastVisibleWidget = next;
                if (next.B[this.orientation] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && (next.g[this.orientation] == 0 || next.g[this.orientation] == 3 || next.g[this.orientation] == 2)) {
                    this.matchCount++;
                    float weight = next.X[this.orientation];
                    // Only positive weights join totalWeight: weights 2, -1 and 3 give 5.
                    if (weight > 0.0F) {
                        this.totalWeight += next.X[this.orientation];
                    }

                    if (isMatchConstraint(next, this.orientation)) {
                        // A weight of exactly 0 counts as positive.
                        if (weight < 0.0F) {
                            this.hasNegativeWeight = true;
                        } else {
                            this.hasPositiveWeight = true;
                        }

                        if (this.matchWidgets == null) {
                            this.matchWidgets = new ArrayList<>();
                        }

                        this.matchWidgets.add(next);
                    }

                    if (this.firstMatchWidget == null) {
                        this.firstMatchWidget = next;
                    }

                    if (this.lastMatchWidget != null) {
                        this.lastMatchWidget.Y[this.orientation] = next;
                    }

                    this.lastMatchWidget = next;
                }
            }

            previousLastWidget = next;
            // the next widget belongs to the chain only if it connects back to the current one
            if (next.z[offset + 1].c != null) {
                ConstraintWidget opposite = next.z[offset + 1].c.a;
                if (opposite.z[offset].c != null && opposite.z[offset].c.a == next) {
                    nextWidget = opposite;
                }
            }

            next = nextWidget;
        } while (next != null);

        // The loop ends when next becomes null, so previousLastWidget holds the final widget
        // walked.
        this.lastWidget = previousLastWidget;
        if (this.orientation == 0 && this.rtl) {
            this.headWidget = this.lastWidget;
        } else {
            this.headWidget = this.firstWidget;
        }

        this.mixedWeights = this.hasPositiveWeight && this.hasNegativeWeight;
    }

    /**
     * Counters add up across walks, so the computed flag limits the walk to one run; later calls
     * do nothing even if the widgets change.
     */
    public void update() {
        if (!this.computed) {
            this.computeChain();
        }

        this.computed = true;
    }
}
