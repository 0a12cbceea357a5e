/*
 * Turns each horizontal or vertical chain of a container into constraints on a LinearSystem.
 * applyChain picks the chain array for the orientation, refreshes each ChainHelper and tries an
 * optimized path before falling back to solveChainElement. solveChainElement walks the chain's
 * links and adds margin constraints. When the container wraps content it bounds the chain by the
 * container, ties match-constraint sizes together by weight, and then places the visible widgets
 * by the head widget's packed, spread or spread-inside style. Anchors are read from each widget's
 * anchor list by offset, with the begin anchor at offset and the end anchor at offset + 1.
 */
package unnamed;

import android.support.constraint.solver.SolverVariable;
import android.support.constraint.solver.widgets.ConstraintAnchor;
import android.support.constraint.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

/**
 * Holds only static methods and keeps no state between calls; every input comes from the
 * container, the system and the chain passed in.
 */
class ChainSolver {
    /**
     * Create chains as equality for the chain in the given orientation and for the visible widgets only
     *
     * @param container   Widget container to traverse through
     * @param system      The linear system to apply
     * @param orientation Horizontal or vertical orientation
     */
    static void applyChain(ConstraintWidgetContainer container, LinearSystem system, int orientation) {
        // Starts at 2, the vertical begin anchor, and the horizontal branch resets it to 0, so
        // horizontal chains use anchors 0/1 and vertical chains use 2/3.
        int offset = 2;
        ChainHelper[] chainHelpers;
        int chainsSize;

        if (orientation == 0) {
            chainHelpers = container.mHorizontalChainsArray;
            chainsSize = container.mHorizontalChainsSize;
            offset = 0;
        } else {
            chainHelpers = container.mVerticalChainsArray;
            chainsSize = container.mVerticalChainsSize;
        }

        for (int i = 0; i < chainsSize; i++) {
            ChainHelper chain = chainHelpers[i];
            // Runs before either path below reads the chain's fields.
            chain.update();
            // The optimized attempt runs only when the container's optimizeFor(4) check passes;
            // the general solve is skipped only if applyChainOptimized also returns true.
            if (!container.optimizeFor(4) || !Optimizer.applyChainOptimized(container, system, orientation, offset, chain)) {
                solveChainElement(container, system, orientation, offset, chain);
            }
        }
    }

    /**
     * Create chains as equality for one chain in the given orientation and for the visible widgets only
     *
     * @param container   Widget container to traverse through
     * @param system      The linear system to apply
     * @param orientation Horizontal or vertical orientation
     * @param offset      Index of the chain's begin anchor: 0 horizontal, 2 vertical
     * @param chain       current chain to deal with
     */
    static void solveChainElement(ConstraintWidgetContainer container, LinearSystem system, int orientation, int offset, ChainHelper chain) {
        ConstraintWidget first = chain.firstWidget;
        ConstraintWidget last = chain.lastWidget;
        ConstraintWidget firstVisibleWidget = chain.firstVisibleWidget;
        ConstraintWidget lastVisibleWidget = chain.lastVisibleWidget;
        ConstraintWidget head = chain.headWidget;
        float totalWeight = chain.totalWeight;
        ConstraintWidget firstMatchingWidget = chain.firstMatchWidget;
        ConstraintWidget lastMatchingWidget = chain.lastMatchWidget;
        // Checks the container's own behaviour in this orientation, not the chain's; it lowers
        // link strengths and adds the container-bound inequalities below.
        boolean isWrapContent = container.mListDimensionBehaviors[orientation] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        boolean isChainSpreadShape = false;
        boolean isChainSpreadInsideShape = false;
        boolean isChainPackedShape = false;
        // The style is read from the head widget alone. A value other than 0, 1 or 2 leaves all
        // three flags false, so only the single-visible-widget centering further down can apply.
        if (orientation == 0) {
            isChainSpreadShape = head.mHorizontalChainStyle == 0;
            isChainSpreadInsideShape = head.mHorizontalChainStyle == 1;
            isChainPackedShape = head.mHorizontalChainStyle == 2;
        } else {
            isChainSpreadShape = head.mVerticalChainStyle == 0;
            isChainSpreadInsideShape = head.mVerticalChainStyle == 1;
            isChainPackedShape = head.mVerticalChainStyle == 2;
        }
        ConstraintWidget previousVisibleWidget = first;
        boolean ended = false;
        ConstraintWidget currentWidget = previousVisibleWidget;
        // Walks from the first widget through every linked widget, including invisible ones, until
        // the ended flag set at the bottom stops it.
        do {
            if (ended) {
                break;
            }
            ConstraintAnchor currentAnchor = currentWidget.mListAnchors[offset];
            // The default link strength is 1 when wrapping content or packed, and 4 otherwise; the
            // next checks override it.
            int strength = (isWrapContent || isChainPackedShape) ? 1 : 4;
            int margin = currentAnchor.getMargin();
            // Inner links add the target anchor's margin to this anchor's margin, while the first
            // widget uses only its own. For example, margins 8 and 4 give 12.
            if (currentAnchor.mTarget != null && currentWidget != first) {
                margin += currentAnchor.mTarget.getMargin();
            }
            // Packed chains use 6 for inner links past the first visible widget. Spread chains
            // that wrap content are raised from 1 back to 4.
            if (isChainPackedShape && currentWidget != first && currentWidget != firstVisibleWidget) {
                strength = 6;
            } else if (isChainSpreadShape && isWrapContent) {
                strength = 4;
            }
            // The greater-than (5 for the first visible widget, 6 otherwise) keeps the margin as a
            // minimum distance even when the equality at the chosen strength gives way.
            if (currentAnchor.mTarget != null) {
                if (currentWidget == firstVisibleWidget) {
                    system.addGreaterThan(currentAnchor.mSolverVariable, currentAnchor.mTarget.mSolverVariable, margin, 5);
                } else {
                    system.addGreaterThan(currentAnchor.mSolverVariable, currentAnchor.mTarget.mSolverVariable, margin, 6);
                }
                system.addEquality(currentAnchor.mSolverVariable, currentAnchor.mTarget.mSolverVariable, margin, strength);
            }
            if (isWrapContent) {
                // 8 is the gone visibility
                if (currentWidget.getVisibility() != 8 && currentWidget.mListDimensionBehaviors[orientation] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                    int dim = 0;
                    system.addGreaterThan(currentWidget.mListAnchors[offset + 1].mSolverVariable, currentWidget.mListAnchors[offset].mSolverVariable, dim, 5);
                }
                // Every widget's begin is kept at or after the container's begin while wrapping
                // content.
                system.addGreaterThan(currentWidget.mListAnchors[offset].mSolverVariable, container.mListAnchors[offset].mSolverVariable, 0, 6);
            }
            // The next widget is the owner of this widget's end target, and it is accepted only if
            // its begin anchor points back at this widget; a one-way link ends the walk.
            ConstraintWidget nextFirstVisibleWidget = currentWidget.mListAnchors[offset + 1].mTarget != null ? currentWidget.mListAnchors[offset + 1].mTarget.mOwner : null;
            if (nextFirstVisibleWidget != null) {
                if (nextFirstVisibleWidget.mListAnchors[offset].mTarget != null && nextFirstVisibleWidget.mListAnchors[offset].mTarget.mOwner == currentWidget) {
                    currentWidget = nextFirstVisibleWidget;
                } else {
                    nextFirstVisibleWidget = null;
                }
            }
            if (nextFirstVisibleWidget != null) {
                currentWidget = nextFirstVisibleWidget;
            } else {
                ended = true;
            }
        } while (true);

        // Keeps the last visible widget's end at or before the end target of the last widget, less
        // the visible widget's end margin.
        if (lastVisibleWidget != null && last.mListAnchors[offset + 1].mTarget != null) {
            ConstraintAnchor lastAnchor = lastVisibleWidget.mListAnchors[offset + 1];
            system.addLowerThan(lastAnchor.mSolverVariable, last.mListAnchors[offset + 1].mTarget.mSolverVariable, -lastAnchor.getMargin(), 5);
        }

        // While wrapping content, the container's end must reach at least the last widget's end
        // plus that end margin.
        if (isWrapContent) {
            system.addGreaterThan(container.mListAnchors[offset + 1].mSolverVariable, last.mListAnchors[offset + 1].mSolverVariable, last.mListAnchors[offset + 1].getMargin(), 6);
        }

        ArrayList<ConstraintWidget> list = chain.matchWidgets;
        if (list != null) {
            int count = list.size();
            if (count > 1) {
                float lastWeight = 0f;
                // When some weights are negative and none are mixed, every weight counts as 1, so
                // the total becomes matchCount. For example, three widgets with weight -1 give a
                // total of 3.
                float totalSize = (chain.hasNegativeWeight && !chain.mixedWeights) ? chain.matchCount : totalWeight;
                ConstraintWidget previousMatched = null;

                for (int i = 0; i < count; i++) {
                    ConstraintWidget widget = list.get(i);
                    float currentWeight = widget.mWeight[orientation];
                    // With mixed weights, a negative-weight widget gets a zero size at strength 4
                    // and stays out of the weighted rows. Otherwise it is treated as weight 1.
                    if (currentWeight < 0) {
                        if (chain.mixedWeights) {
                            system.addEquality(
                                    widget.mListAnchors[offset + 1].mSolverVariable,
                                    widget.mListAnchors[offset].mSolverVariable,
                                    0,
                                    4);
                            continue;
                        }
                        currentWeight = 1f;
                    }
                    // A zero weight collapses the widget to zero size at strength 6, and it does
                    // not become previousMatched.
                    if (currentWeight == 0f) {
                        system.addEquality(
                                widget.mListAnchors[offset + 1].mSolverVariable,
                                widget.mListAnchors[offset].mSolverVariable,
                                0,
                                6
                        );
                        continue;
                    }
                    // Each weighted widget is paired with the previous weighted one. The row is
                    // built from both weights, the total, and both widgets' begin and end
                    // variables, so n weighted widgets give n - 1 rows.
                    if (previousMatched != null) {
                        SolverVariable begin = previousMatched.mListAnchors[offset].mSolverVariable;
                        SolverVariable end = previousMatched.mListAnchors[offset + 1].mSolverVariable;
                        SolverVariable nextBegin = widget.mListAnchors[offset].mSolverVariable;
                        SolverVariable nextEnd = widget.mListAnchors[offset + 1].mSolverVariable;
                        ArrayRow row = system.createRow();
                        row.createRowEqualMatchDimensions(lastWeight, totalSize, currentWeight, begin, end, nextBegin, nextEnd);
                        system.addConstraint(row);
                    }
                    previousMatched = widget;
                    lastWeight = currentWeight;
                }
            }
        }
        // A packed chain, or a chain with a single visible widget, is placed as one block between
        // the chain's outer targets.
        if (firstVisibleWidget != null && (firstVisibleWidget == lastVisibleWidget || isChainPackedShape)) {
            ConstraintAnchor begin = first.mListAnchors[offset];
            ConstraintAnchor end = last.mListAnchors[offset + 1];
            SolverVariable beginTarget = first.mListAnchors[offset].mTarget != null ? first.mListAnchors[offset].mTarget.mSolverVariable : null;
            SolverVariable endTarget = last.mListAnchors[offset + 1].mTarget != null ? last.mListAnchors[offset + 1].mTarget.mSolverVariable : null;
            // With one visible widget, that widget's own anchors are centered instead of the first
            // and last widgets' anchors.
            if (firstVisibleWidget == lastVisibleWidget) {
                begin = firstVisibleWidget.mListAnchors[offset];
                end = firstVisibleWidget.mListAnchors[offset + 1];
            }
            // Centering needs both outer targets; if either end of the chain is unconnected, no
            // centering is added and the link constraints above alone place it.
            if (beginTarget != null && endTarget != null) {
                // The 0.5 default is always replaced by the head widget's bias for this
                // orientation.
                float bias = 0.5f;
                if (orientation == 0) {
                    bias = head.mHorizontalBiasPercent;
                } else {
                    bias = head.mVerticalBiasPercent;
                }
                int marginLeft = begin.getMargin();
                int marginRight = end.getMargin();
                system.addCentering(
                        begin.mSolverVariable, beginTarget, marginLeft, bias,
                        endTarget, end.mSolverVariable, marginRight,
                        5
                );
            }
        } else if (isChainSpreadShape && firstVisibleWidget != null) {
            // True when every visible widget is a match widget, such as 3 visible and 3 matched;
            // the centering strength then rises from 4 to 6.
            boolean isVisibleChainsOnly = chain.matchCount > 0 && chain.visibleCount == chain.matchCount;
            previousVisibleWidget = firstVisibleWidget;
            currentWidget = previousVisibleWidget;
            while (currentWidget != null) {
                ConstraintWidget next = currentWidget.mListNextVisibleWidget[orientation];
                // without a following widget only the last visible one is centered
                if (next != null || currentWidget == lastVisibleWidget) {
                    ConstraintAnchor begin = currentWidget.mListAnchors[offset];
                    SolverVariable beginTarget = begin.mSolverVariable;
                    SolverVariable endTarget = (begin.mTarget != null) ? begin.mTarget.mSolverVariable : null;
                    // Uses the previous visible widget's end. For the first visible widget, which
                    // has no predecessor yet, it falls back to the begin target of the chain's
                    // first widget, or null when that is unconnected.
                    SolverVariable previousEnd = (previousVisibleWidget != currentWidget) ? previousVisibleWidget.mListAnchors[offset + 1].mSolverVariable : (
                            (currentWidget == firstVisibleWidget && previousVisibleWidget == currentWidget) ? ((first.mListAnchors[offset].mTarget == null) ? null : first.mListAnchors[offset].mTarget.mSolverVariable) : endTarget);
                    int marginStart = begin.getMargin();
                    int marginEnd = currentWidget.mListAnchors[offset + 1].getMargin();
                    SolverVariable nextBegin;
                    SolverVariable nextEnd;
                    ConstraintAnchor nextBeginAnchor;
                    // With a following visible widget, the gap runs to that widget's begin.
                    // Otherwise it runs to the end target of the chain's last widget.
                    if (next != null) {
                        nextBeginAnchor = next.mListAnchors[offset];
                        nextBegin = nextBeginAnchor.mSolverVariable;
                        nextEnd = currentWidget.mListAnchors[offset + 1].mSolverVariable;

                    } else {
                        nextBeginAnchor = last.mListAnchors[offset + 1].mTarget;
                        nextBegin = (nextBeginAnchor != null) ? nextBeginAnchor.mSolverVariable : null;
                        nextEnd = currentWidget.mListAnchors[offset + 1].mSolverVariable;
                    }
                    if (nextBeginAnchor != null) {
                        marginEnd += nextBeginAnchor.getMargin();
                    }
                    if (previousVisibleWidget != null) {
                        marginStart += previousVisibleWidget.mListAnchors[offset + 1].getMargin();
                    }
                    // All four variables must exist. The first and last visible widgets then drop
                    // the neighbour's margin and keep only their own outer margin.
                    if (beginTarget != null && previousEnd != null && nextBegin != null && nextEnd != null) {
                        if (currentWidget == firstVisibleWidget) {
                            marginStart = firstVisibleWidget.mListAnchors[offset].getMargin();
                        }
                        if (currentWidget == lastVisibleWidget) {
                            marginEnd = lastVisibleWidget.mListAnchors[offset + 1].getMargin();
                        }
                        int strength = 4;
                        if (isVisibleChainsOnly) {
                            strength = 6;
                        }
                        system.addCentering(beginTarget, previousEnd, marginStart, 0.5f, nextBegin, nextEnd, marginEnd, strength);
                    }
                }
                previousVisibleWidget = currentWidget;
                currentWidget = currentWidget.mListNextVisibleWidget[orientation];
            }

        } else if (isChainSpreadInsideShape && firstVisibleWidget != null) {
            boolean isVisibleChainsOnly = chain.matchCount > 0 && chain.visibleCount == chain.matchCount;
            previousVisibleWidget = firstVisibleWidget;
            currentWidget = previousVisibleWidget;
            while (currentWidget != null) {
                ConstraintWidget next = currentWidget.mListNextVisibleWidget[orientation];
                if (currentWidget != firstVisibleWidget && currentWidget != lastVisibleWidget && next != null) { // first and last visible widgets are skipped
                    // When the next widget is the last visible one, clearing next makes this
                    // widget center toward its own end target and ends the loop after this widget.
                    if (next == lastVisibleWidget) {
                        next = null;
                    }
                    ConstraintAnchor begin = currentWidget.mListAnchors[offset];
                    SolverVariable beginTarget = begin.mSolverVariable;
                    SolverVariable endTarget = (begin.mTarget != null) ? begin.mTarget.mSolverVariable : null;
                    ConstraintAnchor nextWidgetBegin = previousVisibleWidget.mListAnchors[offset + 1];
                    SolverVariable previousEnd = nextWidgetBegin.mSolverVariable;
                    int marginStart = begin.getMargin();
                    int marginEnd = currentWidget.mListAnchors[offset + 1].getMargin();
                    SolverVariable nextBegin;
                    SolverVariable nextEnd;
                    ConstraintAnchor beginNextAnchor;
                    if (next != null) {
                        beginNextAnchor = next.mListAnchors[offset];
                        nextBegin = beginNextAnchor.mSolverVariable;
                        nextEnd = (beginNextAnchor.mTarget != null) ? beginNextAnchor.mTarget.mSolverVariable : null;
                    } else {
                        ConstraintAnchor nextWidgetEnd = currentWidget.mListAnchors[offset + 1];
                        beginNextAnchor = nextWidgetEnd.mTarget;
                        nextBegin = (nextWidgetEnd.mTarget != null) ? nextWidgetEnd.mTarget.mSolverVariable : null;
                        nextEnd = currentWidget.mListAnchors[offset + 1].mSolverVariable;
                    }
                    if (beginNextAnchor != null) {
                        marginEnd += beginNextAnchor.getMargin();
                    }
                    if (previousVisibleWidget != null) {
                        // Adds the previous widget's end margin to this widget's begin margin, so
                        // the gap covers both sides.
                        marginStart += nextWidgetBegin.getMargin();
                    }
                    int strength = 4;
                    if (isVisibleChainsOnly) {
                        strength = 6;
                    }
                    if (beginTarget != null && previousEnd != null && nextBegin != null && nextEnd != null) {
                        system.addCentering(begin.mSolverVariable, previousEnd, marginStart, 0.5f, nextBegin, nextEnd, marginEnd, strength);
                    }
                }
                previousVisibleWidget = currentWidget;
                currentWidget = next;
            }
            // In spread inside, the first and last visible widgets are pinned to the chain's outer
            // targets at strength 5. A lone visible widget is centered between them instead.
            ConstraintAnchor firstWidgetBegin = firstVisibleWidget.mListAnchors[offset];
            ConstraintAnchor beginTarget = first.mListAnchors[offset].mTarget;
            ConstraintAnchor lastWidgetEnd = lastVisibleWidget.mListAnchors[offset + 1];
            ConstraintAnchor endTarget = last.mListAnchors[offset + 1].mTarget;
            if (beginTarget != null) {
                if (firstVisibleWidget != lastVisibleWidget) {
                    system.addEquality(firstWidgetBegin.mSolverVariable, beginTarget.mSolverVariable, firstWidgetBegin.getMargin(), 5);
                } else if (endTarget != null) {
                    system.addCentering(firstWidgetBegin.mSolverVariable, beginTarget.mSolverVariable, firstWidgetBegin.getMargin(), 0.5f, lastWidgetEnd.mSolverVariable, endTarget.mSolverVariable, lastWidgetEnd.getMargin(), 5);
                }
            }
            if (endTarget != null && firstVisibleWidget != lastVisibleWidget) {
                system.addEquality(lastWidgetEnd.mSolverVariable, endTarget.mSolverVariable, -lastWidgetEnd.getMargin(), 5);
            }
        }
        // For spread and spread-inside chains, the visible span is centered at 0.5 between the
        // first visible widget's begin target and the end target. When the last widget is hidden,
        // that end target is taken from the last widget.
        if ((isChainSpreadShape || isChainSpreadInsideShape) && firstVisibleWidget != null) {
            ConstraintAnchor beginAnchor = firstVisibleWidget.mListAnchors[offset];
            ConstraintAnchor lastEndAnchor = lastVisibleWidget.mListAnchors[offset + 1];
            SolverVariable beginTarget = (beginAnchor.mTarget != null) ? beginAnchor.mTarget.mSolverVariable : null;
            SolverVariable endTarget = (lastEndAnchor.mTarget != null) ? lastEndAnchor.mTarget.mSolverVariable : null;
            if (last != lastVisibleWidget) {
                ConstraintAnchor lastAnchor = last.mListAnchors[offset + 1];
                endTarget = (lastAnchor.mTarget != null) ? lastAnchor.mTarget.mSolverVariable : null;
            }
            if (firstVisibleWidget == lastVisibleWidget) {
                beginAnchor = firstVisibleWidget.mListAnchors[offset];
                lastEndAnchor = firstVisibleWidget.mListAnchors[offset + 1];
            }
            if (beginTarget != null && endTarget != null) {
                int marginStart = beginAnchor.getMargin();
                int marginEnd = (lastVisibleWidget != null) ? lastVisibleWidget.mListAnchors[offset + 1].getMargin() :
                        last.mListAnchors[offset + 1].getMargin();
                system.addCentering(beginAnchor.mSolverVariable, beginTarget, marginStart, 0.5f, endTarget, lastEndAnchor.mSolverVariable, marginEnd, 5);
            }
        }
    }
}
