/*
 * Holds the four pixel insets, left, top, right and bottom, of an irregularly shaped screen. Its
 * fields are private and have no setters. The four-argument constructor clamps each value to zero
 * or more, and the has-inset checks look for any positive edge.
 */
package unnamed;

import android.support.annotation.NonNull;

/**
 * 异形屏矩形区域
 */
public class DysmorphismInsets {

    private int left = 0;
    private int right = 0;
    private int top = 0;
    private int bottom = 0;

    public DysmorphismInsets() {
    }

    public DysmorphismInsets(int left, int top, int right, int bottom) {
        // Negative inputs become 0; for example, (-5, 10, 0, 0) stores left 0 and top 10, so
        // hasAnyInset is true only because of top.
        this.left = left < 0 ? 0 : left;
        this.top = top < 0 ? 0 : top;
        this.right = right < 0 ? 0 : right;
        this.bottom = bottom < 0 ? 0 : bottom;
    }

    /**
     * Copies the values as they are, without clamping again; copy must not be null.
     */
    public DysmorphismInsets(DysmorphismInsets copy) {
        this.left = copy.left;
        this.top = copy.top;
        this.right = copy.right;
        this.bottom = copy.bottom;
    }

    public int getLeft() {
        return this.left;
    }

    public int getRight() {
        return this.right;
    }

    public int getTop() {
        return this.top;
    }

    public int getBottom() {
        return this.bottom;
    }

    /**
     * An all-zero instance, such as one from the no-argument constructor, returns false here, and
     * DysmorphismStateManager treats that as "not configured".
     */
    public boolean hasAnyInset() {
        return hasHorizontalInset() || hasVerticalInset();
    }

    public boolean hasHorizontalInset() {
        return left > 0 || right > 0;
    }

    public boolean hasVerticalInset() {
        return top > 0 || bottom > 0;
    }

    @NonNull
    @Override
    public String toString() {
        // The label reads DysmorphismInfo; this text shows up in DysmorphismStateManager's log
        // lines.
        return "DysmorphismInfo{" +
                "dysmorphismLeft=" + left +
                ", dysmorphismTop=" + top +
                ", dysmorphismRight=" + right +
                ", dysmorphismBottom=" + bottom +
                '}';
    }
}
