/*
 * Paints a blurred shadow shaped like a view's rounded rectangle, keeping it outside the view's
 * own outline. drawShadow builds the outline from the ShadowParams corner radii and clips the
 * canvas to the area around it. It then draws the outline, shifted by the offset, through a blur
 * mask. The path, paint and rectangle are static and shared by every call.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;

public class ShadowDrawer {
    private static Path clipPath = new Path();
    private static Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static RectF rect = new RectF();

    public static void resetPath() {
        clipPath.reset();
    }

    /**
     * The locals left, top, right and bottom hold the top-left, top-right, bottom-right and
     * bottom-left radii. When two radii on one edge overflow it, all four scale together: for
     * width 100 with top corners 60, the ratio 100/120 makes both 50.
     */
    private static void buildShadowPath(int width, int height, ShadowParams params) {
        float left = params.radiusTopLeft;
        float top = params.radiusTopRight;
        float right = params.radiusBottomRight;
        float bottom = params.radiusBottomLeft;

        if (left + top > width) {
            float r = (float) width / (left + top);
            left *= r;
            top *= r;
            right *= r;
            bottom *= r;
        }

        if (top + right > height) {
            float r = (float) height / (top + right);
            left *= r;
            top *= r;
            right *= r;
            bottom *= r;
        }

        if (right + bottom > width) {
            float r = (float) width / (right + bottom);
            left *= r;
            top *= r;
            right *= r;
            bottom *= r;
        }

        if (left + bottom > height) {
            float r = (float) height / (left + bottom);
            left *= r;
            top *= r;
            right *= r;
            bottom *= r;
        }

        clipPath.reset();

        // topLeft
        rect.left = 0;
        rect.top = 0;
        rect.right = left * 2;
        rect.bottom = rect.right;
        // The arc starts at 180 degrees and sweeps 90, tracing the top-left corner from the left
        // edge to the top. Later arcTo calls add straight edges from the previous arc's end, and
        // close adds the left side.
        clipPath.arcTo(rect, 180, 90, false);

        // topRight
        rect.left = width - top * 2;
        rect.top = 0;
        rect.right = width;
        rect.bottom = top * 2;
        clipPath.arcTo(rect, -90, 90, false);

        // bottomRight
        rect.left = width - right * 2;
        rect.top = height - right * 2;
        rect.right = width;
        rect.bottom = height;
        clipPath.arcTo(rect, 0, 90, false);

        // bottomLeft
        rect.left = 0;
        rect.top = height - bottom * 2;
        rect.right = bottom * 2;
        rect.bottom = height;
        clipPath.arcTo(rect, 90, 90, false);

        clipPath.close();
    }

    public static void drawShadow(Canvas canvas, View shadowView, ShadowParams params) {
        if (canvas == null)
            return;
        if (shadowView == null)
            return;
        if (params == null)
            return;

        View parent = (View) shadowView.getParent();

        // the blur needs a software layer; switch to it and draw on the next pass
        if (parent.getLayerType() != View.LAYER_TYPE_SOFTWARE) {
            parent.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            return;
        }

        // 保存状态
        int layerCount = canvas.save();

        int height = shadowView.getHeight();
        int width = shadowView.getWidth();
        float pxBlurRadius = params.blurRadius * 1.3f; // 需扩大该区域
        // 偏移量
        int pxOffsetX = params.offsetX;
        int pxOffsetY = params.offsetY;

        buildShadowPath(width, height, params);
        boolean clipSuccess = true;

        try {
            // On platforms that reject Region.Op.REPLACE the clip throws, and no shadow is drawn.
            canvas.clipPath(clipPath, Region.Op.REPLACE);
        } catch (Exception e) {
            clipSuccess = false;
            Log.e("shadow", "不支持clipPath");
            ExceptionLogger.log(e);
        }

        if (!clipSuccess) {
            canvas.restoreToCount(layerCount);
            params.recycle();
            return;
        }

        // 画到形状，需要大于该区域，才可进行高斯模糊绘制
        rect.left = pxOffsetX - pxBlurRadius;
        rect.top = pxOffsetY - pxBlurRadius;
        rect.right = width + pxOffsetX + pxBlurRadius;
        rect.bottom = height + pxOffsetY + pxBlurRadius;
        canvas.clipRect(rect, Region.Op.REVERSE_DIFFERENCE);

        // The clip does not move while the path is shifted, so the shadow appears offset but is
        // still cut away where the view sits.
        canvas.translate(pxOffsetX, pxOffsetY);
        shadowPaint.setColor(params.color);
        shadowPaint.setMaskFilter(new BlurMaskFilter(params.blurRadius, BlurMaskFilter.Blur.NORMAL));
        canvas.drawPath(clipPath, shadowPaint);
        canvas.restoreToCount(layerCount);

        // params goes back to the pool here, so callers must not reuse it; the early returns above
        // leave it with the caller.
        params.recycle();

    }
}
