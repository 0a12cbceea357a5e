// Stand-in for the vendor MCU client's constants (com.chinatsp.mcumanager.Config).
package com.chinatsp.mcumanager;

public class Config {
    public enum GearStatus {
        P, R, N, D
    }
}
