/*
 * Carries two double values under protocol ID 80050, which both public constructors set.
 * writeToParcel and the Parcel constructor move the base fields and then the two doubles in one
 * fixed order. The JSON parser and serializer use the field names as keys.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable.Creator;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 返回剩余电量<br/>
 * ProtocolId 80050
 */

@FromJson
@ToJson
@Keep
public class RspResidualEnergyInfoModel extends ProtocolBaseModel {
    /**
     * 剩余电量百分比
     */
    private double percentOfResidualEnergy;

    /**
     * 剩余电量
     */
    private double residualEnergy;

    public RspResidualEnergyInfoModel() {
        this.setProtocolID(80050);
    }

    /**
     * Takes both values as given with no range check, so any double, including a negative value or
     * NaN, is accepted here.
     */
    public RspResidualEnergyInfoModel(double percentOfResidualEnergy,
                                      double residualEnergy) {
        super();
        this.percentOfResidualEnergy = percentOfResidualEnergy;
        this.residualEnergy = residualEnergy;
        this.setProtocolID(80050);
    }

    protected RspResidualEnergyInfoModel(Parcel in) {
        super(in);
        // The percentage is read before the absolute value, matching the write order. Swapping
        // either side would exchange the two numbers without any error, since both are eight-byte
        // doubles.
        percentOfResidualEnergy = in.readDouble();
        residualEnergy = in.readDouble();
    }

    public static final Creator<RspResidualEnergyInfoModel> CREATOR = new Creator<RspResidualEnergyInfoModel>() {
        @Override
        public RspResidualEnergyInfoModel createFromParcel(Parcel in) {
            return new RspResidualEnergyInfoModel(in);
        }

        @Override
        public RspResidualEnergyInfoModel[] newArray(int size) {
            return new RspResidualEnergyInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获取剩余电量百分比
     */
    public double getPercentOfResidualEnergy() {
        return this.percentOfResidualEnergy;
    }

    /**
     * 获取剩余电量
     */
    public double getResidualEnergy() {
        return this.residualEnergy;
    }

    /**
     * 设置剩余电量百分比
     */
    public void setPercentOfResidualEnergy(double percentOfResidualEnergy) {
        this.percentOfResidualEnergy = percentOfResidualEnergy;
    }

    /**
     * 设置剩余电量
     */
    public void setResidualEnergy(double residualEnergy) {
        this.residualEnergy = residualEnergy;
    }

    /**
     * Shows only the two values on separate lines, for example "percentOfResidualEnergy: 42.5" and
     * "residualEnergy: 30.0", using Java's default text for doubles.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("percentOfResidualEnergy").append(": ").append(percentOfResidualEnergy).append("\n");
        sb.append("residualEnergy").append(": ").append(residualEnergy).append("\n");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(percentOfResidualEnergy);
        dest.writeDouble(residualEnergy);
    }
}
