/*
 * Maps each traffic status to an opaque RGB colour; each component is a value from 0 to 255.
 */
package com.autonavi.amapauto.widget.messages;

/**
 * Traffic-bar colours by status.
 */
public enum WidgetTmcColor {
    UNKNOWN(0x9E, 0x9E, 0x9E),
    UNBLOCK(0x4C, 0xAF, 0x50),
    SLOW(0xFF, 0xC1, 0x07),
    BLOCK(0xF4, 0x43, 0x36),
    GRIDLOCKED(0x8B, 0x00, 0x00);

    private final int r;
    private final int g;
    private final int b;

    WidgetTmcColor(int r, int g, int b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public int R() {
        return r;
    }

    public int G() {
        return g;
    }

    public int B() {
        return b;
    }

    public int argb() {
        // Packs full alpha with the three channels; SLOW, for example, gives 0xFFFFC107. A
        // component above 255 would spill into the next channel.
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
}
