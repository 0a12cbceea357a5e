/*
 * Holds one vehicle energy report as a protocol model that can be passed between processes as a
 * Parcel and turned into and out of JSON by the parser and serializer classes below. The report
 * covers battery energy and charge state, range, speed and weight limits, alert thresholds, four
 * lists of cost values and a list of powertrain loss entries. Both public constructors stamp the
 * same fixed protocol ID, and the Parcel constructor must read fields in exactly the order
 * writeToParcel writes them. Getters and setters hand over the list references themselves, so a
 * list changed after it is set or fetched changes this model too.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

import java.util.ArrayList;

import com.autonavi.amapauto.protocol.model.item.PowertrainLossInfo;

@Keep
@FromJson
@ToJson
public class RspCarEnergyInfoModel extends ProtocolBaseModel {
    /**
     * Android uses this creator to rebuild instances from a Parcel, and it delegates to the
     * protected Parcel constructor. newArray only allocates an array of nulls of the requested
     * size.
     */
    public static final Parcelable.Creator<RspCarEnergyInfoModel> CREATOR = new Parcelable.Creator<RspCarEnergyInfoModel>() {
        @Override
        public RspCarEnergyInfoModel createFromParcel(Parcel parcel) {
            return new RspCarEnergyInfoModel(parcel);
        }

        @Override
        public RspCarEnergyInfoModel[] newArray(int size) {
            return new RspCarEnergyInfoModel[size];
        }
    };
    private double auxCost;
    /**
     * The annotation lists 0 through 8 as the values for this field; plain assignments here and in
     * the setter do not check against that list.
     */
    @ProtocolModelFieldInteraction(intValues = {0, 1, 2, 3, 4, 5, 6, 7, 8})
    private int curDriveMode;
    /**
     * The four cost lists and powertrainLossInfos stay null until they are set. toString,
     * writeToParcel and the serializer all accept a null list, and a null list survives a round
     * trip through either format.
     */
    private ArrayList<Double> curveCostlist;
    private int energyUnit;
    private double ferryrateCost;
    private double initialHvBattenergy;
    private boolean isCharge;
    private int lowEnergyAlert;
    private int lowEnergyWarn;
    private double maxBattEnergy;
    private double percentOfResidualEnergy;
    /**
     * Its accessors and its JSON key use the name powertrainLoss, not the field name.
     */
    private ArrayList<PowertrainLossInfo> powertrainLossInfos;
    private int rangeDist;
    private ArrayList<Double> slopeCostlist;
    private ArrayList<Double> speedCostlist;
    private int topSpeed;
    private ArrayList<Double> transCostlist;
    private int vehicleWeight;

    /**
     * Only the protocol ID is set; every other field keeps its Java default (0, 0.0, false or
     * null). The parser reads these defaults back as fallbacks for missing keys.
     */
    public RspCarEnergyInfoModel() {
        setProtocolID(80038);
    }

    /**
     * Lists are stored as the caller's own references, not copies, so later edits by the caller
     * show up in this model.
     */
    public RspCarEnergyInfoModel(double auxCost, int curDriveMode, ArrayList<Double> curveCostlist, int energyUnit, double ferryrateCost, double initialHvBattenergy, boolean isCharge, int lowEnergyAlert, int lowEnergyWarn, double maxBattEnergy, double percentOfResidualEnergy, ArrayList<PowertrainLossInfo> powertrainLossInfos, int rangeDist, ArrayList<Double> slopeCostlist, ArrayList<Double> speedCostlist, int topSpeed, ArrayList<Double> transCostlist, int vehicleWeight) {
        setProtocolID(80038);
        this.auxCost = auxCost;
        this.curDriveMode = curDriveMode;
        this.curveCostlist = curveCostlist;
        this.energyUnit = energyUnit;
        this.ferryrateCost = ferryrateCost;
        this.initialHvBattenergy = initialHvBattenergy;
        this.isCharge = isCharge;
        this.lowEnergyAlert = lowEnergyAlert;
        this.lowEnergyWarn = lowEnergyWarn;
        this.maxBattEnergy = maxBattEnergy;
        this.percentOfResidualEnergy = percentOfResidualEnergy;
        this.powertrainLossInfos = powertrainLossInfos;
        this.rangeDist = rangeDist;
        this.slopeCostlist = slopeCostlist;
        this.speedCostlist = speedCostlist;
        this.topSpeed = topSpeed;
        this.transCostlist = transCostlist;
        this.vehicleWeight = vehicleWeight;
    }

    /**
     * A Parcel carries no field names, so these reads must follow writeToParcel exactly, after the
     * base fields that super(parcel) consumes. If two reads of the same type are swapped, values
     * land in the wrong fields. A mismatch of types shifts every read that follows.
     */
    protected RspCarEnergyInfoModel(Parcel parcel) {
        super(parcel);
        this.auxCost = parcel.readDouble();
        this.curDriveMode = parcel.readInt();
        // The element class's loader is passed so the parcel can rebuild the entries that
        // writeList stored. A list written as null comes back as null.
        this.curveCostlist = parcel.readArrayList(Double.class.getClassLoader());
        this.energyUnit = parcel.readInt();
        this.ferryrateCost = parcel.readDouble();
        this.initialHvBattenergy = parcel.readDouble();
        // writeToParcel stores the flag as byte 1 or 0, and any nonzero byte reads back as true.
        this.isCharge = parcel.readByte() != 0;
        this.lowEnergyAlert = parcel.readInt();
        this.lowEnergyWarn = parcel.readInt();
        this.maxBattEnergy = parcel.readDouble();
        this.percentOfResidualEnergy = parcel.readDouble();
        // The PowertrainLossInfo loader is needed so the list entries come back as that type.
        this.powertrainLossInfos = parcel.readArrayList(PowertrainLossInfo.class.getClassLoader());
        this.rangeDist = parcel.readInt();
        this.slopeCostlist = parcel.readArrayList(Double.class.getClassLoader());
        this.speedCostlist = parcel.readArrayList(Double.class.getClassLoader());
        this.topSpeed = parcel.readInt();
        this.transCostlist = parcel.readArrayList(Double.class.getClassLoader());
        this.vehicleWeight = parcel.readInt();
    }

    /**
     * Returning 0 declares no special objects, such as file descriptors, in the written data.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public double getAuxCost() {
        return this.auxCost;
    }

    public int getCurDriveMode() {
        return this.curDriveMode;
    }

    /**
     * Returns the stored list itself, or null, so changes made through it alter this model.
     */
    public ArrayList<Double> getCurveCostlist() {
        return this.curveCostlist;
    }

    public int getEnergyUnit() {
        return this.energyUnit;
    }

    public double getFerryrateCost() {
        return this.ferryrateCost;
    }

    public double getInitialHvBattenergy() {
        return this.initialHvBattenergy;
    }

    public boolean getIsCharge() {
        return this.isCharge;
    }

    public int getLowEnergyAlert() {
        return this.lowEnergyAlert;
    }

    public int getLowEnergyWarn() {
        return this.lowEnergyWarn;
    }

    public double getMaxBattEnergy() {
        return this.maxBattEnergy;
    }

    public double getPercentOfResidualEnergy() {
        return this.percentOfResidualEnergy;
    }

    /**
     * The name drops the Infos suffix to match the JSON key powertrainLoss used by the parser and
     * serializer.
     */
    public ArrayList<PowertrainLossInfo> getPowertrainLoss() {
        return this.powertrainLossInfos;
    }

    public int getRangeDist() {
        return this.rangeDist;
    }

    public ArrayList<Double> getSlopeCostlist() {
        return this.slopeCostlist;
    }

    public ArrayList<Double> getSpeedCostlist() {
        return this.speedCostlist;
    }

    public int getTopSpeed() {
        return this.topSpeed;
    }

    public ArrayList<Double> getTransCostlist() {
        return this.transCostlist;
    }

    public int getVehicleWeight() {
        return this.vehicleWeight;
    }

    public void setAuxCost(double auxCost) {
        this.auxCost = auxCost;
    }

    public void setCurDriveMode(int curDriveMode) {
        this.curDriveMode = curDriveMode;
    }

    public void setCurveCostlist(ArrayList<Double> curveCostlist) {
        this.curveCostlist = curveCostlist;
    }

    public void setEnergyUnit(int energyUnit) {
        this.energyUnit = energyUnit;
    }

    public void setFerryrateCost(double ferryrateCost) {
        this.ferryrateCost = ferryrateCost;
    }

    public void setInitialHvBattenergy(double initialHvBattenergy) {
        this.initialHvBattenergy = initialHvBattenergy;
    }

    public void setIsCharge(boolean isCharge) {
        this.isCharge = isCharge;
    }

    public void setLowEnergyAlert(int lowEnergyAlert) {
        this.lowEnergyAlert = lowEnergyAlert;
    }

    public void setLowEnergyWarn(int lowEnergyWarn) {
        this.lowEnergyWarn = lowEnergyWarn;
    }

    public void setMaxBattEnergy(double maxBattEnergy) {
        this.maxBattEnergy = maxBattEnergy;
    }

    public void setPercentOfResidualEnergy(double percentOfResidualEnergy) {
        this.percentOfResidualEnergy = percentOfResidualEnergy;
    }

    /**
     * Keeps the caller's list reference, as the other list setters do.
     */
    public void setPowertrainLoss(ArrayList<PowertrainLossInfo> powertrainLossInfos) {
        this.powertrainLossInfos = powertrainLossInfos;
    }

    public void setRangeDist(int rangeDist) {
        this.rangeDist = rangeDist;
    }

    public void setSlopeCostlist(ArrayList<Double> slopeCostlist) {
        this.slopeCostlist = slopeCostlist;
    }

    public void setSpeedCostlist(ArrayList<Double> speedCostlist) {
        this.speedCostlist = speedCostlist;
    }

    public void setTopSpeed(int topSpeed) {
        this.topSpeed = topSpeed;
    }

    public void setTransCostlist(ArrayList<Double> transCostlist) {
        this.transCostlist = transCostlist;
    }

    public void setVehicleWeight(int vehicleWeight) {
        this.vehicleWeight = vehicleWeight;
    }

    /**
     * Writes one "name: value" line per field of this class, in field order. For example, auxCost
     * 1.5 and curDriveMode 2 give "auxCost: 1.5\ncurDriveMode: 2\n". Fields of the base model are
     * not included.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("auxCost");
        sb.append(": ");
        sb.append(this.auxCost);
        sb.append("\n");
        sb.append("curDriveMode");
        sb.append(": ");
        sb.append(this.curDriveMode);
        sb.append("\n");
        sb.append("curveCostlist");
        sb.append(": ");
        // Each list is copied to a local before the null check, and a null list prints the literal
        // text null.
        ArrayList<Double> curveCosts = this.curveCostlist;
        sb.append(curveCosts != null ? curveCosts.toString() : "null");
        sb.append("\n");
        sb.append("energyUnit");
        sb.append(": ");
        sb.append(this.energyUnit);
        sb.append("\n");
        sb.append("ferryrateCost");
        sb.append(": ");
        sb.append(this.ferryrateCost);
        sb.append("\n");
        sb.append("initialHvBattenergy");
        sb.append(": ");
        sb.append(this.initialHvBattenergy);
        sb.append("\n");
        sb.append("isCharge");
        sb.append(": ");
        sb.append(this.isCharge);
        sb.append("\n");
        sb.append("lowEnergyAlert");
        sb.append(": ");
        sb.append(this.lowEnergyAlert);
        sb.append("\n");
        sb.append("lowEnergyWarn");
        sb.append(": ");
        sb.append(this.lowEnergyWarn);
        sb.append("\n");
        sb.append("maxBattEnergy");
        sb.append(": ");
        sb.append(this.maxBattEnergy);
        sb.append("\n");
        sb.append("percentOfResidualEnergy");
        sb.append(": ");
        sb.append(this.percentOfResidualEnergy);
        sb.append("\n");
        sb.append("powertrainLossInfos");
        sb.append(": ");
        ArrayList<PowertrainLossInfo> lossInfos = this.powertrainLossInfos;
        sb.append(lossInfos != null ? lossInfos.toString() : "null");
        sb.append("\n");
        sb.append("rangeDist");
        sb.append(": ");
        sb.append(this.rangeDist);
        sb.append("\n");
        sb.append("slopeCostlist");
        sb.append(": ");
        ArrayList<Double> slopeCosts = this.slopeCostlist;
        sb.append(slopeCosts != null ? slopeCosts.toString() : "null");
        sb.append("\n");
        sb.append("speedCostlist");
        sb.append(": ");
        ArrayList<Double> speedCosts = this.speedCostlist;
        sb.append(speedCosts != null ? speedCosts.toString() : "null");
        sb.append("\n");
        sb.append("topSpeed");
        sb.append(": ");
        sb.append(this.topSpeed);
        sb.append("\n");
        sb.append("transCostlist");
        sb.append(": ");
        ArrayList<Double> transCosts = this.transCostlist;
        sb.append(transCosts != null ? transCosts.toString() : "null");
        sb.append("\n");
        sb.append("vehicleWeight");
        sb.append(": ");
        sb.append(this.vehicleWeight);
        sb.append("\n");
        return sb.toString();
    }

    /**
     * Base fields go first through super, then every field of this class, in the order the Parcel
     * constructor reads them. Any field added here needs a matching read at the same position
     * there.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeDouble(this.auxCost);
        parcel.writeInt(this.curDriveMode);
        // writeList records the length and then each element. A null list is written as a marker
        // that readArrayList turns back into null.
        parcel.writeList(this.curveCostlist);
        parcel.writeInt(this.energyUnit);
        parcel.writeDouble(this.ferryrateCost);
        parcel.writeDouble(this.initialHvBattenergy);
        // A boolean is stored as a single byte, 1 for true and 0 for false.
        parcel.writeByte(this.isCharge ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.lowEnergyAlert);
        parcel.writeInt(this.lowEnergyWarn);
        parcel.writeDouble(this.maxBattEnergy);
        parcel.writeDouble(this.percentOfResidualEnergy);
        parcel.writeList(this.powertrainLossInfos);
        parcel.writeInt(this.rangeDist);
        parcel.writeList(this.slopeCostlist);
        parcel.writeList(this.speedCostlist);
        parcel.writeInt(this.topSpeed);
        parcel.writeList(this.transCostlist);
        parcel.writeInt(this.vehicleWeight);
    }
}
