package com.autonavi.skin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container of the skin library; the floating window uses it as a plain FrameLayout.
 */
public class SkinConstraintLayout extends FrameLayout {
    public SkinConstraintLayout(Context context) {
        super(context);
    }

    public SkinConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
