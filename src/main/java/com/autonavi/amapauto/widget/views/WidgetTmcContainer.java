/*
 * Builds the widget's traffic-bar bitmap. setMapDefaultHeight and setTotalDistance should be
 * called before updateTmcBar, which draws a new bitmap on every call and keeps it for getBitmap.
 * Without a positive total distance, the bar stays all grey.
 */
package com.autonavi.amapauto.widget.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.autonavi.amapauto.widget.jni.LightBarItem;
import com.autonavi.amapauto.widget.messages.WidgetTmcColor;

import java.util.List;

/**
 * Draws the guidance traffic bar for the widget: a vertical bar, destination at the top, the
 * part already driven in grey at the bottom, the rest coloured by traffic status.
 */
public class WidgetTmcContainer {
    private static final int BAR_WIDTH = 12;
    private final Context context;
    private int mapDefaultHeight = 480;
    private int totalDistance;
    private Bitmap bitmap;

    public WidgetTmcContainer(Context context) {
        this.context = context;
    }

    public void setMapDefaultHeight(int height) {
        // Zero or negative heights are ignored, so the default of 480 stays in use.
        if (height > 0) {
            mapDefaultHeight = height;
        }
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    /** items run from the car to the destination; restDistance is what is left to drive. */
    public void updateTmcBar(List<LightBarItem> items, int restDistance) {
        // The bar is half the map height and at least 1 pixel, since createBitmap rejects a zero
        // height.
        int height = Math.max(1, mapDefaultHeight / 2);
        Bitmap bar = Bitmap.createBitmap(BAR_WIDTH, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bar);
        Paint paint = new Paint();
        paint.setColor(WidgetTmcColor.UNKNOWN.argb());
        // The whole bar is filled grey first, which leaves the driven part and any stretch the
        // items don't cover grey.
        canvas.drawRect(0, 0, BAR_WIDTH, height, paint);
        if (items != null && totalDistance > 0) {
            // For example, a height of 240 and a totalDistance of 12000 give 0.02 px per metre.
            float perMetre = height / (float) totalDistance;
            // The driven part sits at the bottom. With restDistance 3000, the 9000 driven metres
            // take 180 px, so y starts at 60 and segments stack upward from there. A negative rest
            // counts as zero.
            float y = height - (totalDistance - Math.max(0, restDistance)) * perMetre;
            for (LightBarItem item : items) {
                // Clamped at 0 so items that run past the destination don't draw above the bar.
                float top = Math.max(0, y - item.length * perMetre);
                paint.setColor(colorOf(item.status).argb());
                canvas.drawRect(0, top, BAR_WIDTH, y, paint);
                y = top;
            }
        }
        bitmap = bar;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Statuses outside 1 to 4, including 0, draw grey.
     */
    private static WidgetTmcColor colorOf(int status) {
        switch (status) {
            case 1:
                return WidgetTmcColor.UNBLOCK;
            case 2:
                return WidgetTmcColor.SLOW;
            case 3:
                return WidgetTmcColor.BLOCK;
            case 4:
                return WidgetTmcColor.GRIDLOCKED;
            default:
                return WidgetTmcColor.UNKNOWN;
        }
    }
}
