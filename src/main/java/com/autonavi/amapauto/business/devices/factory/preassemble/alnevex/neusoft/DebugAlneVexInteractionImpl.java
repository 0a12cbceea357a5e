/*
 * Adapter that answers most vehicle queries with fixed values: fuel, range and power readings of
 * 0, no oil-shortage notice, no clock display, empty start-up, clean-up and shortage handling, and
 * a fixed external custom id.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.neusoft;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.AlnevexBaseAdapterImpl;

public class DebugAlneVexInteractionImpl extends AlnevexBaseAdapterImpl {

    @Override
    public int getIntValue(int i) {
        // Key 30007 answers 3; every other key goes to the base adapter's lookup.
        if (i != 30007) {
            return super.getIntValue(i);
        }
        return 3;
    }

    @Override
    public float getoilPercetage() {
        return 0.0F;
    }

    @Override
    public void handleGasOilShortage() {
    }

    @Override
    public boolean isNeedNotifyOilShortage() {
        return false;
    }

    @Override
    public void doStartUp() {
    }

    @Override
    public void doCleanUp() {
    }

    @Override
    public String getExtenalCustomId() {
        return "C04010001039";
    }

    @Override
    public boolean isNeedShowTime() {
        return false;
    }

    /**
     * The context is not used or stored, so the adapter keeps no state.
     */
    public DebugAlneVexInteractionImpl(Context context) {
    }

    @Override
    public int getVehicleFuelLow() {
        return 0;
    }

    @Override
    public int getVehicleDTE() {
        return 0;
    }

    @Override
    public int getVehiclePowerStatus() {
        return 0;
    }
}
