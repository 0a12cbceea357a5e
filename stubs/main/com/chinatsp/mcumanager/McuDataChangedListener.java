// Stand-in for the vendor MCU client's listener base (com.chinatsp.mcumanager.McuDataChangedListener).
package com.chinatsp.mcumanager;

public abstract class McuDataChangedListener {
    public void onGearListener(int status) {
    }

    public void reportFuelTableInfo(int status) {
    }
}
