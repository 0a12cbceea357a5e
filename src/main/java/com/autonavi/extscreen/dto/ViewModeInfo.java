package com.autonavi.extscreen.dto;

/** Where a render mode draws on an extra screen's surface. */
public class ViewModeInfo {
    public int mode;
    public int surfaceLeft;
    public int surfaceTop;
    public int surfaceWidth;
    public int surfaceHeight;

    @Override
    public String toString() {
        return "ViewModeInfo{mode=" + mode + ", left=" + surfaceLeft + ", top=" + surfaceTop + ", width="
                + surfaceWidth + ", height=" + surfaceHeight + "}";
    }
}
