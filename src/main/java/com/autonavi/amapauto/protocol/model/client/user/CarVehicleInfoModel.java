/*
 * Describes a vehicle for the protocol layer: brand, model, engine number, VIN, unladen weight,
 * battery capacity, energy unit and power type. The public constructor sets protocol ID 30604 and
 * every field at once. The Parcel constructor and writeToParcel carry the same eight values after
 * the base fields. Each accessor's JsonLubeField name equals its field name, so JSON keys keep the
 * "m" prefix ("mBrand", "mVin"), which is what CarVehicleInfoModel_JsonLubeParser reads.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.JsonLubeField;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

@Keep
@FromJson
@ToJson
public class CarVehicleInfoModel extends ProtocolBaseModel {

    /**
     * Parcelable creator that rebuilds an instance through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<CarVehicleInfoModel> CREATOR = new Parcelable.Creator<CarVehicleInfoModel>() {
        @Override
        public CarVehicleInfoModel createFromParcel(Parcel in) {
            return new CarVehicleInfoModel(in);
        }

        @Override
        public CarVehicleInfoModel[] newArray(int size) {
            return new CarVehicleInfoModel[size];
        }
    };

    /**
     * All eight fields are marked isMustFill; only mPowerType also declares a value range.
     */
    @ProtocolModelFieldInteraction(isMustFill = true)
    private String mBrand;              // 车辆品牌信息(必填)

    @ProtocolModelFieldInteraction(isMustFill = true)
    private String mModel;              // 车辆型号

    @ProtocolModelFieldInteraction(isMustFill = true)
    private String mEngineNo;           // 车辆型号--发动机编号

    @ProtocolModelFieldInteraction(isMustFill = true)
    private String mVin;                // 车辆唯一编码--VIN码

    @ProtocolModelFieldInteraction(isMustFill = true)
    private double mWeight;             // 车辆空载质量(必填)

    @ProtocolModelFieldInteraction(isMustFill = true)
    private double mMaxBatteryEnerygy;  // 电池容量

    /**
     * Its annotation sets no range, unlike mPowerType's, so values outside 0 to 2 pass unchecked.
     */
    @ProtocolModelFieldInteraction(isMustFill = true)
    private int mEnergyUnit;            // 0:千瓦时(KWH); 1:升(Liter); 2:立方米(m^3);

    /**
     * The -1 to 2 range lives only in the annotation; the setter and both constructors accept any
     * int.
     */
    @ProtocolModelFieldInteraction(isMustFill = true, minValue = -1, maxValue = 2)
    private int mPowerType;             // 动力类型（'0' 汽油 '1' 混合油电 '2' 电力 容错默认为 '-1' 未设置）

    /**
     * 使用Parcelable解包创建对象
     *
     * @param in Parcel对象
     */
    protected CarVehicleInfoModel(Parcel in) {
        // Reads four strings, two doubles and two ints after the base fields, mirroring
        // writeToParcel. Changing the type or order on one side misreads every following value.
        super(in);
        mBrand = in.readString();
        mModel = in.readString();
        mEngineNo = in.readString();
        mVin = in.readString();
        mWeight = in.readDouble();
        mMaxBatteryEnerygy = in.readDouble();
        mEnergyUnit = in.readInt();
        mPowerType = in.readInt();
    }

    /**
     * 构造方法
     */
    public CarVehicleInfoModel(String brand, String model, String engineNo, String vin, double weight, double maxBatteryEnerygy, int energyUnit, int powerType) {
        // Fixed protocol ID for this message; parsed instances get it too because the parser calls
        // this constructor.
        setProtocolID(30604);
        mBrand = brand;
        mModel = model;
        mEngineNo = engineNo;
        mVin = vin;
        mWeight = weight;
        mMaxBatteryEnerygy = maxBatteryEnerygy;
        mEnergyUnit = energyUnit;
        mPowerType = powerType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mBrand);
        dest.writeString(mModel);
        dest.writeString(mEngineNo);
        dest.writeString(mVin);
        // Written with writeDouble to match readDouble in the Parcel constructor.
        dest.writeDouble(mWeight);
        dest.writeDouble(mMaxBatteryEnerygy);
        dest.writeInt(mEnergyUnit);
        dest.writeInt(mPowerType);
    }

    /**
     * The explicit name pins the JSON key to "mBrand"; the same name on the setter keeps reading
     * and writing symmetric.
     */
    @JsonLubeField(name = "mBrand")
    public String getmBrand() {
        return mBrand;
    }

    @JsonLubeField(name = "mBrand")
    public void setmBrand(String mBrand) {
        this.mBrand = mBrand;
    }

    @JsonLubeField(name = "mModel")
    public String getmModel() {
        return mModel;
    }

    @JsonLubeField(name = "mModel")
    public void setmModel(String mModel) {
        this.mModel = mModel;
    }

    @JsonLubeField(name = "mEngineNo")
    public String getmEngineNo() {
        return mEngineNo;
    }

    @JsonLubeField(name = "mEngineNo")
    public void setmEngineNo(String mEngineNo) {
        this.mEngineNo = mEngineNo;
    }

    @JsonLubeField(name = "mVin")
    public String getmVin() {
        return mVin;
    }

    @JsonLubeField(name = "mVin")
    public void setmVin(String mVin) {
        this.mVin = mVin;
    }

    @JsonLubeField(name = "mWeight")
    public double getmWeight() {
        return mWeight;
    }

    @JsonLubeField(name = "mWeight")
    public void setmWeight(double mWeight) {
        this.mWeight = mWeight;
    }

    @JsonLubeField(name = "mMaxBatteryEnerygy")
    public double getmMaxBatteryEnerygy() {
        return mMaxBatteryEnerygy;
    }

    @JsonLubeField(name = "mMaxBatteryEnerygy")
    public void setmMaxBatteryEnerygy(double mMaxBatteryEnerygy) {
        this.mMaxBatteryEnerygy = mMaxBatteryEnerygy;
    }

    @JsonLubeField(name = "mEnergyUnit")
    public int getmEnergyUnit() {
        return mEnergyUnit;
    }

    @JsonLubeField(name = "mEnergyUnit")
    public void setmEnergyUnit(int mEnergyUnit) {
        this.mEnergyUnit = mEnergyUnit;
    }

    @JsonLubeField(name = "mPowerType")
    public int getmPowerType() {
        return mPowerType;
    }

    @JsonLubeField(name = "mPowerType")
    public void setmPowerType(int mPowerType) {
        this.mPowerType = mPowerType;
    }
}
