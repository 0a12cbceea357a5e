package com.autonavi.autofloat.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The toll-gate lane strip of the floating window's 5.0 layout; it behaves as {@link HorizionalLaneBarView}.
 */
public class HorizionalLaneBarViewAfv extends HorizionalLaneBarView {

    public HorizionalLaneBarViewAfv(Context context) {
        super(context);
    }

    public HorizionalLaneBarViewAfv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
