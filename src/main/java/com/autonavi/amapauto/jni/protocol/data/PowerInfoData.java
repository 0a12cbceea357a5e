/*
 * Carries an electric car's energy state and consumption curves. The full constructor sets every
 * value except the powertrain loss list, which only its own setter fills. There is no other
 * mutator, so an object made with the empty constructor keeps zeros, false and null arrays. The
 * four cost arrays are stored and returned by reference, so a caller that edits an array it passed
 * in or got back changes this object. toString renders every value for logging.
 */
package com.autonavi.amapauto.jni.protocol.data;

import java.util.Arrays;
import java.util.List;

/**
 * Energy state of an electric car and its consumption curves, as a car maker reports it for the
 * range calculation.
 */
public class PowerInfoData {
    private double batteryEnergy;
    private int lowEnergyAlert;
    private int reachableDistance;
    private boolean charging;
    private int driveMode;
    private int energyUnit;
    private int topSpeed;
    private int weight;
    private double[] slopeCostList;
    private double[] speedCostList;
    private double[] transCostList;
    private double[] curveCostList;
    private double auxCost;
    private double ferryrateCost;
    private double maxBatteryEnergy;
    private double percentOfResidualEnergy;
    private List<PowertrainLoss> powertrainLoss;

    /**
     * Leaves every number at 0, charging false, and all arrays and the loss list null; afterwards
     * only setPowertrainLoss can change anything.
     */
    public PowerInfoData() {
    }

    /**
     * Takes the sixteen values in field order; arrays are kept as given, not copied, and
     * powertrainLoss stays null until setPowertrainLoss is called.
     */
    public PowerInfoData(double batteryEnergy, int lowEnergyAlert, int reachableDistance, boolean charging,
            int driveMode, int energyUnit, int topSpeed, int weight, double[] slopeCostList,
            double[] speedCostList, double[] transCostList, double[] curveCostList, double auxCost,
            double ferryrateCost, double maxBatteryEnergy, double percentOfResidualEnergy) {
        this.batteryEnergy = batteryEnergy;
        this.lowEnergyAlert = lowEnergyAlert;
        this.reachableDistance = reachableDistance;
        this.charging = charging;
        this.driveMode = driveMode;
        this.energyUnit = energyUnit;
        this.topSpeed = topSpeed;
        this.weight = weight;
        this.slopeCostList = slopeCostList;
        this.speedCostList = speedCostList;
        this.transCostList = transCostList;
        this.curveCostList = curveCostList;
        this.auxCost = auxCost;
        this.ferryrateCost = ferryrateCost;
        this.maxBatteryEnergy = maxBatteryEnergy;
        this.percentOfResidualEnergy = percentOfResidualEnergy;
    }

    public double getBatteryEnergy() {
        return batteryEnergy;
    }

    public int getLowEnergyAlert() {
        return lowEnergyAlert;
    }

    public int getReachableDistance() {
        return reachableDistance;
    }

    public boolean isCharging() {
        return charging;
    }

    public int getDriveMode() {
        return driveMode;
    }

    public int getEnergyUnit() {
        return energyUnit;
    }

    public int getTopSpeed() {
        return topSpeed;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * Returns the stored array itself, so writes into it alter this object; the other three cost
     * getters behave the same way.
     */
    public double[] getSlopeCostList() {
        return slopeCostList;
    }

    public double[] getSpeedCostList() {
        return speedCostList;
    }

    public double[] getTransCostList() {
        return transCostList;
    }

    public double[] getCurveCostList() {
        return curveCostList;
    }

    public double getAuxCost() {
        return auxCost;
    }

    public double getFerryrateCost() {
        return ferryrateCost;
    }

    public double getMaxBatteryEnergy() {
        return maxBatteryEnergy;
    }

    public double getPercentOfResidualEnergy() {
        return percentOfResidualEnergy;
    }

    public List<PowertrainLoss> getPowertrainLoss() {
        return powertrainLoss;
    }

    public void setPowertrainLoss(List<PowertrainLoss> powertrainLoss) {
        this.powertrainLoss = powertrainLoss;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each array's elements, or null for a null array, instead of the
        // array's identity.
        return "PowerInfoData{batteryEnergy=" + batteryEnergy + ", lowEnergyAlert=" + lowEnergyAlert
                + ", reachableDistance=" + reachableDistance + ", charging=" + charging + ", driveMode=" + driveMode
                + ", energyUnit=" + energyUnit + ", topSpeed=" + topSpeed + ", weight=" + weight
                + ", slopeCostList=" + Arrays.toString(slopeCostList) + ", speedCostList=" + Arrays.toString(speedCostList)
                + ", transCostList=" + Arrays.toString(transCostList) + ", curveCostList=" + Arrays.toString(curveCostList)
                + ", auxCost=" + auxCost + ", ferryrateCost=" + ferryrateCost + ", maxBatteryEnergy=" + maxBatteryEnergy
                + ", percentOfResidualEnergy=" + percentOfResidualEnergy + ", powertrainLoss=" + powertrainLoss + "}";
    }
}
