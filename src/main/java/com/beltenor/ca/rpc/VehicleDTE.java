package com.beltenor.ca.rpc;

import unnamed.EcoValueReader;

/**
 * The Incall SDK's distance to empty, from the navi proxy.
 */
public class VehicleDTE {
    public static int getVehicleDTE() {
        return EcoValueReader.getEcoInt();
    }
}
