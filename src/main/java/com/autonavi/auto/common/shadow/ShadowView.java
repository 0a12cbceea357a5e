/*
 * Draws only a drop shadow: a transparent rounded rectangle whose paint carries a shadow layer, so
 * the shadow is all that shows. Styled attributes read once in the constructor fix the shadow
 * colour, blur radius, x/y offsets, corner radius and a bitmask of sides to inset. onLayout turns
 * the mask and offsets into the rectangle bounds and the view padding, and onDraw paints that
 * rectangle with the shared paint.
 */
package com.autonavi.auto.common.shadow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ResourceIds;

/**
 * @功能描述 文件阴影边线
 */
public class ShadowView extends View {
    private Paint   shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF   shadowRect  = new RectF();
    private int     shadowColor = 0;
    private float   shadowRadius = 0F;
    private float   shadowDx = 0F;
    private float   shadowDy = 0F;
    private float   shadowCorner;
    /**
     * Bitmask with one hex digit per side: 0x0001 left, 0x0010 top, 0x0100 right, 0x1000 bottom;
     * the default 0x1111 insets all four sides.
     */
    private int     shadowSide  = 0x1111;
    private String  shadowShapeType;
    private int     shadowFlag  = 0;
    
    public ShadowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public ShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }
    
    /**
     * Converts dp to pixels but returns a float, so the +0.5 is not a rounding step; at density 2,
     * dp(5) gives 10.5.
     */
    private float dp(float value) {
        return (getContext().getResources().getDisplayMetrics().density * value + 0.5f);
    }
    
    private void initAttributes(AttributeSet attrs) {
        // Value 0 is fully transparent, so no background hides the shadow.
        setBackgroundColor(0);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.styleable.autoShadow);
        try {
            if (typedArray != null) {
                shadowColor = typedArray.getColor(ResourceIds.styleable.autoShadow_shadowColor,
                        getResources().getColor(android.R.color.black));
                shadowRadius = typedArray.getDimension(ResourceIds.styleable.autoShadow_shadowRadius, dp(0F));
                shadowDx = typedArray.getDimension(ResourceIds.styleable.autoShadow_shadowDx, dp(0F));
                shadowDy = typedArray.getDimension(ResourceIds.styleable.autoShadow_shadowDy, dp(0F));
                shadowSide = typedArray.getInt(ResourceIds.styleable.autoShadow_shadowSide, 0x1111);
                shadowCorner = typedArray.getDimension(ResourceIds.styleable.autoShadow_shadowCorner, getResources().getDimension(ResourceIds.dimen.auto_dimen2_4));
                shadowShapeType = typedArray.getString(ResourceIds.styleable.autoShadow_shadowShapeType);
            }
        } finally {
            if (typedArray != null) {
                // Sits in finally so the TypedArray is recycled even if reading an attribute
                // throws.
                typedArray.recycle();
            }
        }
        shadowPaint.setAntiAlias(true);
        // A transparent fill keeps the rectangle body invisible, and setShadowLayer then paints
        // only the blurred shadow in shadowColor.
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }
    
    
    public int getShadowRadius() {
        // The cast binds before the multiply, so the fraction is dropped first: a radius of 3.7
        // gives 3 * 2 = 6.
        return (int) shadowRadius * 2;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses the bounds computed in onLayout, so it depends on layout having run first.
        canvas.drawRoundRect(shadowRect, shadowCorner, shadowCorner, shadowPaint);
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        
        // The inset leaves room for the blur plus a 5dp margin; radius 8px at density 2 gives 8 +
        // 10.5 = 18.5.
        float padding = shadowRadius + dp(5F);
        float rectL = 0, rectT = 0, rectR = getWidth(), rectB = getHeight();
        int paddingLeft = 0, paddingTop = 0, paddingRight = 0, paddingBottom = 0;
        
        // Only flagged sides are inset; an unflagged side keeps its rectangle edge on the view
        // edge and zero padding.
        if ((shadowSide & 0x0001) == 0X0001) {
            paddingLeft = (int) padding;
            rectL = padding;
        }
        if ((shadowSide & 0x0010) == 0X0010) {
            paddingTop = (int) padding;
            rectT = padding;
        }
        if ((shadowSide & 0x0100) == 0X0100) {
            paddingRight = (int) (padding);
            rectR = getWidth() - padding;
        }
        if ((shadowSide & 0x1000) == 0X1000) {
            paddingBottom = (int) padding;
            rectB = getHeight() - padding;
        }
        
        // Pulls the bottom edge in by the offset so the shifted shadow stays inside the view:
        // height 100, padding 18.5, dy 4 gives rectB 77.5 and paddingBottom 22. A negative offset
        // moves the edge out and lowers the padding instead.
        if (shadowDy != 0) {
            rectB -= shadowDy;
            paddingBottom += (int) shadowDy;
        }
        if (shadowDx != 0) {
            rectR -= shadowDx;
            paddingRight += (int) shadowDx;
        }
        
        shadowRect.left = rectL;
        shadowRect.top = rectT;
        shadowRect.right = rectR;
        shadowRect.bottom = rectB;
        // Publishes the same insets as the view's padding, so getPadding* reports the shadow
        // margin.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}
