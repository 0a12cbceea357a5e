/*
 * An ImageView that adds no behaviour; its constructors cover creation in code and inflation from
 * layout XML.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The floating window's camera (electronic eye) icon.
 */
public class CustomElectroniceyeView extends ImageView {
    public CustomElectroniceyeView(Context context) {
        super(context);
    }

    public CustomElectroniceyeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
