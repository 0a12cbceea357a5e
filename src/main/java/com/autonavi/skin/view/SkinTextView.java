package com.autonavi.skin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view of the skin library (day/night colours by resource); the floating window uses it as a plain TextView.
 */
public class SkinTextView extends TextView {
    public SkinTextView(Context context) {
        super(context);
    }

    public SkinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
