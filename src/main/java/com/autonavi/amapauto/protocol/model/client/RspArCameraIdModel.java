/*
 * Parcelable protocol message holding eight strings and one boolean flag, common. It can be filled
 * by setters, by the all-argument constructor, from a parcel, or from JSON through the matching
 * parser, which uses the no-arg constructor. The two public constructors set protocol ID 80021,
 * and the parcel constructor does not set it itself. writeToParcel and the JSON serializer both
 * cover the same nine fields.
 */
package com.autonavi.amapauto.protocol.model.client;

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
public class RspArCameraIdModel extends ProtocolBaseModel {
    /**
     * Android's unmarshalling entry point. createFromParcel and newArray delegate to fromParcel
     * and allocateArray.
     */
    public static final Parcelable.Creator<RspArCameraIdModel> CREATOR = new Parcelable.Creator<RspArCameraIdModel>() {
        public RspArCameraIdModel fromParcel(Parcel parcel) {
            return new RspArCameraIdModel(parcel);
        }

        public RspArCameraIdModel[] allocateArray(int size) {
            return new RspArCameraIdModel[size];
        }

        @Override
        public RspArCameraIdModel createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public RspArCameraIdModel[] newArray(int size) {
            return allocateArray(size);
        }
    };
    /**
     * apkName, serviceAction and common carry no must-fill annotation, unlike the other fields, so
     * they may legitimately stay null or false.
     */
    private String apkName;
    /**
     * Nothing in this class enforces the must-fill annotations. For example, the all-argument
     * constructor and every setter accept null.
     */
    @ProtocolModelFieldInteraction(isMustFill = true)
    private String cameraConnect;
    @ProtocolModelFieldInteraction(isMustFill = true)
    private String cameraDisplay;
    @ProtocolModelFieldInteraction(isMustFill = true)
    private String cameraName;
    private boolean common;
    @ProtocolModelFieldInteraction(isMustFill = true)
    private String imu;
    @ProtocolModelFieldInteraction(isMustFill = true)
    private String productModel;
    @ProtocolModelFieldInteraction(isMustFill = true)
    private String productName;
    private String serviceAction;

    public RspArCameraIdModel() {
        setProtocolID(80021);
    }

    /**
     * Must mirror writeToParcel: the eight strings in the same sequence, then common as a byte
     * where any nonzero value reads as true. Reordering one side only would put each string into
     * the wrong field.
     */
    protected RspArCameraIdModel(Parcel parcel) {
        super(parcel);
        this.cameraDisplay = parcel.readString();
        this.productModel = parcel.readString();
        this.cameraName = parcel.readString();
        this.productName = parcel.readString();
        this.imu = parcel.readString();
        this.cameraConnect = parcel.readString();
        this.apkName = parcel.readString();
        this.serviceAction = parcel.readString();
        this.common = parcel.readByte() != 0;
    }

    /**
     * Arguments follow parcel order, not field declaration order. Since eight of them are strings,
     * swapping two still compiles. It runs the implicit no-arg super constructor, then sets
     * protocol ID 80021 as the no-arg constructor does.
     */
    public RspArCameraIdModel(String cameraDisplay, String productModel, String cameraName, String productName, String imu, String cameraConnect, String apkName, String serviceAction, boolean common) {
        this.cameraDisplay = cameraDisplay;
        this.productModel = productModel;
        this.cameraName = cameraName;
        this.productName = productName;
        this.imu = imu;
        this.cameraConnect = cameraConnect;
        this.apkName = apkName;
        this.serviceAction = serviceAction;
        this.common = common;
        setProtocolID(80021);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getApkName() {
        return this.apkName;
    }

    public String getCameraConnect() {
        return this.cameraConnect;
    }

    public String getCameraDisplay() {
        return this.cameraDisplay;
    }

    public String getCameraName() {
        return this.cameraName;
    }

    public String getImu() {
        return this.imu;
    }

    public String getProductModel() {
        return this.productModel;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getServiceAction() {
        return this.serviceAction;
    }

    /**
     * The annotation pins the JSON name of this boolean property to "common" on both the getter
     * and the setter. That matches the key the parser and serializer use.
     */
    @JsonLubeField(name = "common")
    public boolean isCommon() {
        return this.common;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public void setCameraConnect(String cameraConnect) {
        this.cameraConnect = cameraConnect;
    }

    public void setCameraDisplay(String cameraDisplay) {
        this.cameraDisplay = cameraDisplay;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    @JsonLubeField(name = "common")
    public void setCommon(boolean common) {
        this.common = common;
    }

    public void setImu(String imu) {
        this.imu = imu;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setServiceAction(String serviceAction) {
        this.serviceAction = serviceAction;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.cameraDisplay);
        parcel.writeString(this.productModel);
        parcel.writeString(this.cameraName);
        parcel.writeString(this.productName);
        parcel.writeString(this.imu);
        parcel.writeString(this.cameraConnect);
        parcel.writeString(this.apkName);
        parcel.writeString(this.serviceAction);
        // common travels as one byte, 1 for true and 0 for false.
        parcel.writeByte(this.common ? (byte) 1 : (byte) 0);
    }
}
