/*
 * Carries one shadow's color, offset, blur and corner radii through chained setters, and reuses
 * instances through a static pool capped at 50.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ShadowParams {
    private static List<ShadowParams> pool = new ArrayList<>();
    int color;
    int offsetX;
    int offsetY;
    float blurRadius;
    int radiusTopLeft;
    int radiusTopRight;
    int radiusBottomRight;
    int radiusBottomLeft;

    private ShadowParams() {
    }

    /**
     * Hands out the most recently recycled instance, or a new one when the pool is empty; pooled
     * instances come back zeroed.
     */
    public static ShadowParams obtain() {
        if (pool.isEmpty()) {
            return new ShadowParams();
        }

        return pool.remove(pool.size() - 1);
    }

    public ShadowParams setBlurRadius(float blurRadius) {
        // Zero, negative and tiny radii become 0.01, so a radius set here is always above zero.
        if (blurRadius < 0.000001) {
            blurRadius = 0.01f;
        }
        this.blurRadius = blurRadius;
        return this;
    }

    public ShadowParams setColor(int color) {
        this.color = color;
        return this;
    }

    public ShadowParams setOffsetX(int pxOffsetX) {
        this.offsetX = pxOffsetX;
        return this;
    }

    public ShadowParams setOffsetY(int pxOffsetY) {
        this.offsetY = pxOffsetY;
        return this;
    }

    void recycle() {
        // The pool check stops a second recycle from adding the same object twice. Fields are
        // cleared before the size check, so an instance dropped because the pool is full is still
        // reset.
        if (pool.contains(this)) {
            return;
        }

        color = 0;
        offsetX = 0;
        offsetY = 0;
        blurRadius = 0;
        radiusTopLeft = 0;
        radiusTopRight = 0;
        radiusBottomRight = 0;
        radiusBottomLeft = 0;

        if (pool.size() >= 50) {
            return;
        }

        pool.add(this);
    }

    public ShadowParams setRadiusTopLeft(int radiusTopLeft) {
        this.radiusTopLeft = radiusTopLeft;
        return this;
    }

    public ShadowParams setRadiusTopRight(int radiusTopRight) {
        this.radiusTopRight = radiusTopRight;
        return this;
    }

    public ShadowParams setRadiusBottomRight(int radiusBottomRight) {
        this.radiusBottomRight = radiusBottomRight;
        return this;
    }

    public ShadowParams setRadiusBottomLeft(int radiusBottomLeft) {
        this.radiusBottomLeft = radiusBottomLeft;
        return this;
    }
}
