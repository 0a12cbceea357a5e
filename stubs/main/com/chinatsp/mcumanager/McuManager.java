// Stand-in for the vendor MCU client (com.chinatsp.mcumanager.McuManager): holds the MCU's ids,
// gear, AVM and fuel-table state, answers reads from it and reports changes to the registered
// McuDataChangedListeners.
package com.chinatsp.mcumanager;

import java.util.ArrayList;
import java.util.List;

public class McuManager {
    private static final McuManager INSTANCE = new McuManager();

    private final List<McuDataChangedListener> listeners = new ArrayList<>();
    private String vin = "";
    private String tuid = "";
    private Config.GearStatus gear;
    private boolean avmOpen;
    private int fuelTable;

    public static McuManager getInstance() {
        return INSTANCE;
    }

    public synchronized String getVIN() {
        return vin;
    }

    public synchronized String getTUID() {
        return tuid;
    }

    public synchronized int getAVMStatus() {
        return avmOpen ? 1 : 0;
    }

    public synchronized void setAVMControl(boolean open) {
        avmOpen = open;
    }

    public synchronized Config.GearStatus getGearStatus() {
        return gear;
    }

    public synchronized void addMcuDataChangedCallback(McuDataChangedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Asks the MCU for the fuel table; the answer comes through reportFuelTableInfo. */
    public void getFuelState() {
        int table;
        synchronized (this) {
            table = fuelTable;
        }
        for (McuDataChangedListener l : copy()) {
            l.reportFuelTableInfo(table);
        }
    }

    /** The MCU's side: the vehicle ids. */
    public synchronized void setIds(String vin, String tuid) {
        this.vin = vin;
        this.tuid = tuid;
    }

    /** The MCU's side: a new gear, reported to the listeners. */
    public void setGear(Config.GearStatus gear) {
        synchronized (this) {
            this.gear = gear;
        }
        for (McuDataChangedListener l : copy()) {
            l.onGearListener(gear.ordinal());
        }
    }

    private synchronized List<McuDataChangedListener> copy() {
        return new ArrayList<>(listeners);
    }
}
