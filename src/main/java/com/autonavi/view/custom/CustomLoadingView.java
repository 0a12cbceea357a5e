/*
 * An ImageView with no added behaviour; its constructors cover creation in code and inflation from
 * layout XML.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The floating window's loading indicator.
 */
public class CustomLoadingView extends ImageView {
    public CustomLoadingView(Context context) {
        super(context);
    }

    public CustomLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
