/*
 * Computes where a barrier sits over the referenced widgets ac[0..ad), on the side that
 * barrierType selects, and does so along two paths. In a(y), the code creates solver variables for
 * this widget's anchors and for the matching anchor of each included widget, then passes them to
 * the solver calls. In the second path, b(int) links the referenced widgets' nodes to this
 * barrier's node, and c() later takes the minimum or maximum of their resolved values.
 * barrierNodes is the state these two methods share, so c() depends on b(int) having filled it,
 * and b() empties it.
 */
package unnamed;

import android.support.constraint.solver.SolverVariable;
import android.support.constraint.solver.widgets.ConstraintAnchor;
import android.support.constraint.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

public class Barrier extends ag {

    /**
     * Index 0 to 3 into z that selects the barrier's anchor; with any other value, a(y) only
     * registers the anchor variables, and b(int) and c() return at once.
     */
    private int barrierType = 0;

    /**
     * Filled by b(int) with the referenced widgets' nodes on the chosen side, read by c() to
     * compute the value, and cleared by b().
     */
    private ArrayList<aj> barrierNodes = new ArrayList<>(4);

    /**
     * When false, a referenced widget is skipped in a(y) and b(int) whenever its a() returns
     * false.
     */
    private boolean allowsGoneWidgets = true;

    public void setBarrierType(int barrierType) {
        this.barrierType = barrierType;
    }

    /**
     * z is filled as 0=r, 1=t, 2=s, 3=u, so barrierType picks the same anchor that b(int) and c()
     * select from r, t, s and u; each anchor then gets a solver variable stored in its f field.
     */
    @Override
    public void a(y system) {
        z[0] = this.r;
        z[2] = this.s;
        z[1] = this.t;
        z[3] = this.u;
        for (int i = 0; i < this.z.length; i++) {
            ConstraintAnchor anchor = this.z[i];
            anchor.f = system.a(anchor);
        }
        if (barrierType >= 0 && barrierType < 4) {
            ConstraintAnchor anchor = this.z[this.barrierType];
            // allSolved turns true as soon as one included widget has MATCH_CONSTRAINT on the
            // barrier's axis (F() for types 0 and 1, G() for types 2 and 3); if no widget
            // qualifies, it stays false.
            boolean allSolved = false;
            // referenced widgets with match-constraint size on the barrier's axis
            for (int i = 0; i < ad; i++) {
                ConstraintWidget widget = ac[i];
                if (!allowsGoneWidgets && !widget.a()) {
                    continue;
                }
                if ((barrierType == 0 || barrierType == 1) && widget.F() != ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                    continue;
                } else if ((barrierType == 2 || barrierType == 3) && widget.G() != ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                    continue;
                }
                allSolved = true;
                break;
            }
            // A WRAP_CONTENT parent on that axis forces the flag back to false, so type 0 with one
            // match-constraint child under a WRAP_CONTENT parent still passes false below.
            if (barrierType == 0 || barrierType == 1) {
                if (j().F() == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT)
                    allSolved = false;
            } else if (j().G() == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
                allSolved = false;
            }
            // Each included widget's anchor in the same slot gets its own variable, linked to the
            // barrier variable through b for types 0 and 2 and through a for types 1 and 3, with
            // the flag passed along.
            for (int i = 0; i < ad; i++) {
                ConstraintWidget widget = ac[i];
                if (allowsGoneWidgets || widget.a()) {
                    SolverVariable variable = system.a(widget.z[barrierType]);
                    widget.z[barrierType].f = variable;
                    if (barrierType == 0 || barrierType == 2) {
                        system.b(anchor.f, variable, allSolved);
                    } else {
                        system.a(anchor.f, variable, allSolved);
                    }
                }
            }
            // Every type passes its two anchors on the axis to c with last argument 6; only while
            // the flag is false does a second call, with last argument 5, tie the barrier anchor
            // to an anchor of C.
            if (barrierType == 0) {
                system.c(this.t.f, this.r.f, 0, 6);
                if (!allSolved) {
                    system.c(this.r.f, this.C.t.f, 0, 5);
                }
            } else if (barrierType == 1) {
                system.c(this.r.f, this.t.f, 0, 6);
                if (!allSolved) {
                    system.c(this.r.f, this.C.r.f, 0, 5);
                }
            } else if (barrierType == 2) {
                system.c(this.u.f, this.s.f, 0, 6);
                if (!allSolved) {
                    system.c(this.s.f, this.C.u.f, 0, 5);
                }
            } else if (barrierType == 3) {
                system.c(this.s.f, this.u.f, 0, 6);
                if (!allSolved) {
                    system.c(this.s.f, this.C.s.f, 0, 5);
                }
            }
        }
    }

    public void setAllowsGoneWidgets(boolean v) {
        allowsGoneWidgets = v;
    }


    /**
     * Returns true unconditionally, whereas the allowsGoneWidgets filter tests each referenced
     * widget's own a().
     */
    @Override
    public boolean a() {
        return true;
    }

    /**
     * Besides the superclass reset, drops the nodes collected by b(int) so that c() cannot reuse
     * them.
     */
    @Override
    public void b() {
        super.b();
        barrierNodes.clear();
    }

    /**
     * Does nothing unless C is set and ((ae) C).q(2) returns true; it then calls b(5) on the
     * chosen anchor's node and a(null, 0) on the nodes of the two anchors on the other axis before
     * rebuilding barrierNodes.
     */
    @Override
    public void b(int level) {
        ConstraintAnchor anchor;
        ConstraintAnchor targetAnchor;
        aj node;
        aj targetNode;

        if (C == null) {
            return;
        }
        if (!((ae) C).q(2)) {
            return;
        }
        switch (barrierType) {
            case 0:
                anchor = this.r;
                break;
            case 1:
                anchor = this.t;
                break;
            case 2:
                anchor = s;
                break;
            case 3:
                anchor = u;
                break;
            default:
                return;
        }
        node = anchor.a();
        node.b(5);
        if (barrierType == 0 || barrierType == 1) {
            s.a().a(null, 0.0F);
            u.a().a(null, 0.0F);
        } else {
            this.r.a().a(null, 0.0F);
            this.t.a().a(null, 0.0F);
        }
        // Cleared before refilling so that repeated calls do not accumulate duplicate entries.
        barrierNodes.clear();
        // make this barrier's node depend on the matching nodes of the referenced widgets
        for (int i = 0; i < ad; i++) {
            ConstraintWidget widget = ac[i];
            if (!allowsGoneWidgets && !widget.a()) {
                continue;
            }
            switch (barrierType) {
                case 0:
                    targetAnchor = widget.r;
                    targetNode = targetAnchor.a();
                    break;
                case 1:
                    targetAnchor = widget.t;
                    targetNode = targetAnchor.a();
                    break;
                case 2:
                    targetAnchor = widget.s;
                    targetNode = targetAnchor.a();
                    break;
                case 3:
                    targetAnchor = widget.u;
                    targetNode = targetAnchor.a();
                    break;
                default:
                    targetNode = null;
                    break;
            }
            if (targetNode == null) {
                continue;
            }
            barrierNodes.add(targetNode);
            targetNode.a(node);
        }
    }

    /**
     * The start value is Float.MAX_VALUE for types 0 and 2 and 0 for types 1 and 3, so an empty
     * barrierNodes leaves that value with a null nodeRef.
     */
    @Override
    public void c() {
        aj node = null;
        ConstraintAnchor anchor;
        float value = Float.MAX_VALUE;
        switch (barrierType) {
            case 0:
                anchor = this.r;
                node = anchor.a();
                break;
            case 1:
                anchor = this.t;
                node = anchor.a();
                value = 0;
                break;
            case 2:
                anchor = s;
                node = anchor.a();
                break;
            case 3:
                anchor = u;
                node = anchor.a();
                value = 0;
                break;
            default:
                return;
        }
        int count = barrierNodes.size();
        aj nodeRef = null;
        // minimum for left/top barriers, maximum for right/bottom; stop if any node is still unresolved
        for (int i = 0; i < count; i++) {
            aj n = barrierNodes.get(i);
            if (n.i != 1) {
                return;
            }

            // For type 0 with node values 30, 12 and 45, the loop keeps 12 and that node's e; on a
            // tie the first node wins, since the comparisons are strict.
            if (barrierType == 0 || barrierType == 2) {
                if (n.f < value) {
                    value = n.f;
                    nodeRef = n.e;
                }
            } else {
                if (n.f > value) {
                    value = n.f;
                    nodeRef = n.e;
                }
            }
        }
        // y.a() may be null; when it is not, its z counter rises by one for each completed
        // computation.
        if (y.a() != null) {
            y.a().z += 1L;
        }
        // The chosen anchor's node takes the reference and the value before f() is called on it.
        node.e = nodeRef;
        node.f = value;
        node.f();
        // The opposite anchor on the same axis (t for type 0, r for 1, u for 2, s for 3) receives
        // the same reference and value through a(nodeRef, value).
        switch (barrierType) {
            case 0:
                anchor = this.t;
                break;
            case 1:
                anchor = this.r;
                break;
            case 2:
                anchor = u;
                break;
            case 3:
                anchor = s;
                break;
            default:
                return;
        }
        anchor.a().a(nodeRef, value);
    }

}
