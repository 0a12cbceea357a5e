/*
 * Holds one linked account record: thirteen strings and two ints on top of the base protocol
 * model, constructed with protocol ID 30506. The six-argument constructor fills the source app and
 * account fields, while the account ID, name, avatar, binding, device and request-time fields are
 * left null or 0 for setters. The Parcel constructor and writeToParcel list all fifteen fields in
 * one fixed order, and the JSON parser and serializer use the field names as keys, so adding a
 * field means changing all four places.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Account of a car maker app joined to the navigation account (30506).
 */
@FromJson
@ToJson
public class UnionLoginUserInfoModel extends ProtocolBaseModel {
    /**
     * Used by Android to rebuild instances from a Parcel and to size typed arrays; it must stay
     * public static final and named CREATOR.
     */
    public static final Parcelable.Creator<UnionLoginUserInfoModel> CREATOR = new Parcelable.Creator<UnionLoginUserInfoModel>() {
        @Override
        public UnionLoginUserInfoModel createFromParcel(Parcel in) {
            return new UnionLoginUserInfoModel(in);
        }

        @Override
        public UnionLoginUserInfoModel[] newArray(int size) {
            return new UnionLoginUserInfoModel[size];
        }
    };

    private String sourceApp;
    private String sourceAppName;
    /**
     * An int whose values nothing here checks; the JSON key is spelled the same way, so the name
     * cannot change on one side only without the value going missing.
     */
    private int accoundLoginStatus;
    private String sourceAccountToken;
    private String sourceAutoAccount;
    private String sourceAccount;
    private String sourceAccountId;
    private String sourceAccountName;
    private String sourceAccountAvatar;
    private String bindingId;
    /**
     * Its JSON key uses this same spelling; no range is enforced for the int.
     */
    private int bingingAck;
    private String carLoginEnvironment;
    private String deviceId;
    private String deviceNo;
    /**
     * Kept as text, not a number, both in the Parcel and in JSON.
     */
    private String userRequestTime;

    public UnionLoginUserInfoModel() {
        setProtocolID(30506);
    }

    public UnionLoginUserInfoModel(String sourceApp, String sourceAppName, int accoundLoginStatus, String sourceAccountToken, String sourceAutoAccount, String sourceAccount) {
        // Runs the no-arg constructor first so protocol ID 30506 is set before the six given
        // values; sourceAccountId through userRequestTime stay null and bingingAck stays 0.
        this();
        this.sourceApp = sourceApp;
        this.sourceAppName = sourceAppName;
        this.accoundLoginStatus = accoundLoginStatus;
        this.sourceAccountToken = sourceAccountToken;
        this.sourceAutoAccount = sourceAutoAccount;
        this.sourceAccount = sourceAccount;
    }

    protected UnionLoginUserInfoModel(Parcel in) {
        // Must read in exactly the order writeToParcel writes: base fields via super(in), then the
        // fifteen values. The two ints sit at positions three and eleven; a string read in their
        // place would misalign every later field.
        super(in);
        sourceApp = in.readString();
        sourceAppName = in.readString();
        accoundLoginStatus = in.readInt();
        sourceAccountToken = in.readString();
        sourceAutoAccount = in.readString();
        sourceAccount = in.readString();
        sourceAccountId = in.readString();
        sourceAccountName = in.readString();
        sourceAccountAvatar = in.readString();
        bindingId = in.readString();
        bingingAck = in.readInt();
        carLoginEnvironment = in.readString();
        deviceId = in.readString();
        deviceNo = in.readString();
        userRequestTime = in.readString();
    }

    public String getSourceApp() {
        return sourceApp;
    }

    public void setSourceApp(String sourceApp) {
        this.sourceApp = sourceApp;
    }

    public String getSourceAppName() {
        return sourceAppName;
    }

    public void setSourceAppName(String sourceAppName) {
        this.sourceAppName = sourceAppName;
    }

    public int getAccoundLoginStatus() {
        return accoundLoginStatus;
    }

    public void setAccoundLoginStatus(int accoundLoginStatus) {
        this.accoundLoginStatus = accoundLoginStatus;
    }

    public String getSourceAccountToken() {
        return sourceAccountToken;
    }

    public void setSourceAccountToken(String sourceAccountToken) {
        this.sourceAccountToken = sourceAccountToken;
    }

    public String getSourceAutoAccount() {
        return sourceAutoAccount;
    }

    public void setSourceAutoAccount(String sourceAutoAccount) {
        this.sourceAutoAccount = sourceAutoAccount;
    }

    public String getSourceAccount() {
        return sourceAccount;
    }

    public void setSourceAccount(String sourceAccount) {
        this.sourceAccount = sourceAccount;
    }

    public String getSourceAccountId() {
        return sourceAccountId;
    }

    public void setSourceAccountId(String sourceAccountId) {
        this.sourceAccountId = sourceAccountId;
    }

    public String getSourceAccountName() {
        return sourceAccountName;
    }

    public void setSourceAccountName(String sourceAccountName) {
        this.sourceAccountName = sourceAccountName;
    }

    public String getSourceAccountAvatar() {
        return sourceAccountAvatar;
    }

    public void setSourceAccountAvatar(String sourceAccountAvatar) {
        this.sourceAccountAvatar = sourceAccountAvatar;
    }

    public String getBindingId() {
        return bindingId;
    }

    public void setBindingId(String bindingId) {
        this.bindingId = bindingId;
    }

    public int getBingingAck() {
        return bingingAck;
    }

    public void setBingingAck(int bingingAck) {
        this.bingingAck = bingingAck;
    }

    public String getCarLoginEnvironment() {
        return carLoginEnvironment;
    }

    public void setCarLoginEnvironment(String carLoginEnvironment) {
        this.carLoginEnvironment = carLoginEnvironment;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getUserRequestTime() {
        return userRequestTime;
    }

    public void setUserRequestTime(String userRequestTime) {
        this.userRequestTime = userRequestTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the base fields first, then the fifteen values in the order the Parcel
        // constructor reads them; null strings are written as null and read back as null.
        super.writeToParcel(dest, flags);
        dest.writeString(sourceApp);
        dest.writeString(sourceAppName);
        dest.writeInt(accoundLoginStatus);
        dest.writeString(sourceAccountToken);
        dest.writeString(sourceAutoAccount);
        dest.writeString(sourceAccount);
        dest.writeString(sourceAccountId);
        dest.writeString(sourceAccountName);
        dest.writeString(sourceAccountAvatar);
        dest.writeString(bindingId);
        dest.writeInt(bingingAck);
        dest.writeString(carLoginEnvironment);
        dest.writeString(deviceId);
        dest.writeString(deviceNo);
        dest.writeString(userRequestTime);
    }
}
