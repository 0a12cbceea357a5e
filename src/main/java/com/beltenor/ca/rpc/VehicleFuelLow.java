package com.beltenor.ca.rpc;

import unnamed.VehicleFuelLowReader;

/**
 * The Incall SDK's fuel-low reading (static getVehicleFuelLow), from the navi proxy.
 */
public class VehicleFuelLow extends VehicleFuelLowReader {
}
