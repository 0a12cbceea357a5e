package com.autonavi.autofloat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.MergeNode;

/**
 * The background strip behind the floating window's toll-gate lanes: it keeps the
 * merged gate groups and the gap between gates, and is sized by its layout.
 */
public class HorizionalLaneBarView extends View {
    private final List<MergeNode> tollGates = new ArrayList<>();
    private int gateSpacing;

    public HorizionalLaneBarView(Context context) {
        super(context);
    }

    public HorizionalLaneBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTollGates(List<MergeNode> gates, int spacing) {
        tollGates.clear();
        if (gates != null) {
            tollGates.addAll(gates);
        }
        gateSpacing = spacing;
        invalidate();
    }

    public List<MergeNode> getTollGates() {
        return tollGates;
    }

    public int getGateSpacing() {
        return gateSpacing;
    }
}
