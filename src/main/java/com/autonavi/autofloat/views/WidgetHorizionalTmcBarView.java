package com.autonavi.autofloat.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.autonavi.amapauto.widget.jni.LightBarItem;
import com.autonavi.amapauto.widget.messages.WidgetTmcColor;

import java.util.ArrayList;
import java.util.List;

/**
 * The floating window's horizontal traffic bar: the route from left (start) to right
 * (destination) coloured by traffic status, with the car's cursor; a cursor position past the
 * bar's length hides the cursor.
 */
public class WidgetHorizionalTmcBarView extends View {
    /** The car icon the window moves along the bar, and the distance driven it stands for. */
    public View cursorView;
    public int currentPosition;
    private final Paint paint = new Paint();
    private final List<LightBarItem> items = new ArrayList<>();
    private int totalLength;
    private float cursorPos;
    private int cursorWidth;
    private int viewLength;

    public WidgetHorizionalTmcBarView(Context context) {
        super(context);
    }

    public WidgetHorizionalTmcBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** items from the car to the destination, the route length and the distance driven. */
    public void setTmcData(List<LightBarItem> list, int total, int position) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        totalLength = total;
        invalidate();
    }

    public void setCursorPos(float pos) {
        cursorPos = pos;
        invalidate();
    }

    public void setCursorWidth(int width) {
        cursorWidth = width;
    }

    public void setTmcViewLength(int length) {
        viewLength = length;
        invalidate();
    }

    public List<LightBarItem> getTmcItems() {
        return items;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int length = viewLength > 0 ? viewLength : getWidth();
        if (length <= 0 || totalLength <= 0) {
            return;
        }
        float perMetre = length / (float) totalLength;
        float right = length;
        for (int i = items.size() - 1; i >= 0; i--) {
            LightBarItem item = items.get(i);
            float left = Math.max(0, right - item.length * perMetre);
            paint.setColor(colorOf(item.status).argb());
            canvas.drawRect(left, 0, right, getHeight(), paint);
            right = left;
        }
        if (cursorPos <= length) {
            paint.setColor(0xFF1565C0);
            canvas.drawRect(cursorPos, 0, cursorPos + Math.max(1, cursorWidth), getHeight(), paint);
        }
    }

    private static WidgetTmcColor colorOf(int status) {
        WidgetTmcColor[] colors = WidgetTmcColor.values();
        return status >= 0 && status < colors.length ? colors[status] : WidgetTmcColor.UNKNOWN;
    }
}
