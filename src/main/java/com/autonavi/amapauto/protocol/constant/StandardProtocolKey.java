package com.autonavi.amapauto.protocol.constant;

/**
 * Constants of the standard broadcast protocol.
 */
public final class StandardProtocolKey {
    /**
     * Route strategies a client may ask for, in ascending order (callers use binarySearch); -1 is
     * "no preference". Same set as the strategy rules of the route models.
     */
    public static final int[] STYLE_TYPE_ARRAY = {-1, 1, 2, 3, 4, 5, 6, 7, 8, 20, 24};

    private StandardProtocolKey() {
    }
}
