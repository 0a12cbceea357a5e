package com.autonavi.link.connect.direct.host;

/**
 * Host (group owner) side of Wi-Fi Direct.
 */
public class WifiDirectServerManager {

    public interface WifiDirectUsageObserver {
        /**
         * @param usage 0 Wi-Fi Direct is free or used by the link only; 1 another app uses it
         */
        void onUsageCallBack(int usage);
    }
}
