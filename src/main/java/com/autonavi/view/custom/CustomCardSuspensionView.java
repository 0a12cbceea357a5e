/*
 * A FrameLayout that adds no behaviour; its constructors cover creation in code and inflation from
 * layout XML.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The floating window's card background.
 */
public class CustomCardSuspensionView extends FrameLayout {
    public CustomCardSuspensionView(Context context) {
        super(context);
    }

    public CustomCardSuspensionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
