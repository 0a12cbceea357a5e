package com.beltenor.ca.bt;

import unnamed.BtPhoneManager2;

/**
 * The Incall SDK's BT phone state; one implementation with the navi-proxy reader.
 */
public class BtPhoneManager extends BtPhoneManager2 {
    public static BtPhoneManager2 getInstance() {
        return getInstance2();
    }
}
