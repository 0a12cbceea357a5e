package com.autonavi.link.connect.direct.host;

/**
 * Host (group owner) side of Wi-Fi Direct. This app links as a client, so the host side is never
 * set up here and never holds a direct observer.
 */
public class WifiDirectServerHelper {

    private static volatile WifiDirectServerHelper mInstance;

    private Object mDirectObserver;

    private WifiDirectServerHelper() {
    }

    public static WifiDirectServerHelper getInstance() {
        if (mInstance == null) {
            synchronized (WifiDirectServerHelper.class) {
                if (mInstance == null) {
                    mInstance = new WifiDirectServerHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Whether the host side holds Wi-Fi Direct for the link.
     */
    public boolean hasInitDirectObserver() {
        return mDirectObserver != null;
    }
}
