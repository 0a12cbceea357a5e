package com.autonavi.skin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view of the skin library (day/night art by resource); the floating window uses it as a plain ImageView.
 */
public class SkinImageView extends ImageView {
    public SkinImageView(Context context) {
        super(context);
    }

    public SkinImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
