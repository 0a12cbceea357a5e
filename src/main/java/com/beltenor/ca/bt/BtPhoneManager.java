package com.beltenor.ca.bt;

import unnamed.BtConnectStatusReader;

/**
 * The Incall SDK's BT phone state; one implementation with the navi-proxy reader.
 */
public class BtPhoneManager extends BtConnectStatusReader {
    public static BtConnectStatusReader getInstance() {
        return getInstance2();
    }
}
