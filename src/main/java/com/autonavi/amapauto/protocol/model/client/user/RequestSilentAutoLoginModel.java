/*
 * Login request model, tagged with protocol ID 30515, that carries a source app, an account token
 * and ids, device identifiers, a login status, binding data and a car login environment along with
 * the shared base fields. It can be built empty, as the JSON parser does, or from six values
 * through the convenience constructor, and then filled through setters. As a Parcel it is written
 * by writeToParcel and rebuilt through CREATOR and the protected Parcel constructor, which must
 * read its fifteen values in exactly the order they were written. The sibling parser and
 * serializer handle JSON.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
@FromJson
@ToJson
public class RequestSilentAutoLoginModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RequestSilentAutoLoginModel> CREATOR = new Parcelable.Creator<RequestSilentAutoLoginModel>() {
        @Override
        public RequestSilentAutoLoginModel createFromParcel(Parcel source) {
            return new RequestSilentAutoLoginModel(source);
        }

        @Override
        public RequestSilentAutoLoginModel[] newArray(int size) {
            return new RequestSilentAutoLoginModel[size];
        }
    };
    /**
     * This is the only public field, and the JSON parser and serializer read and write it directly
     * instead of through its getter and setter.
     */
    public String carLoginEnvironment;
    private String bindingId;
    private int bingingAck;
    private String deviceId;
    private String deviceNo;
    private int accoundLoginStatus;
    private String sourceAccount;
    private String sourceAccountAvatar;
    private String sourceAccountId;
    private String sourceAccountName;
    private String sourceAccountToken;
    private String sourceApp;
    private String sourceAppName;
    private String sourceAutoAccount;
    private String userRequestTime;

    /**
     * Leaves every own field at null or 0. The JSON parser uses this constructor and then
     * overwrites the fields found in the JSON.
     */
    public RequestSilentAutoLoginModel() {
        setProtocolID(30515);
    }

    /**
     * Maps loginStatus to accoundLoginStatus, accessToken to sourceAccountToken, autoId to
     * sourceAutoAccount and userId to sourceAccount. The device, account id, name, avatar,
     * binding, userRequestTime and carLoginEnvironment fields stay null or 0 until they are set.
     */
    public RequestSilentAutoLoginModel(String sourceApp, String sourceAppName, int loginStatus, String accessToken, String autoId, String userId) {
        setProtocolID(30515);
        this.sourceApp = sourceApp;
        this.sourceAppName = sourceAppName;
        this.accoundLoginStatus = loginStatus;
        this.sourceAccountToken = accessToken;
        this.sourceAutoAccount = autoId;
        this.sourceAccount = userId;
    }

    /**
     * Mirrors writeToParcel after the base fields: thirteen strings and two ints, with
     * accoundLoginStatus third, bingingAck fourteenth and carLoginEnvironment last. Reordering
     * only one side shifts every later read onto the wrong value.
     */
    protected RequestSilentAutoLoginModel(Parcel in) {
        super(in);
        this.sourceApp = in.readString();
        this.sourceAppName = in.readString();
        this.accoundLoginStatus = in.readInt();
        this.sourceAccountToken = in.readString();
        this.sourceAutoAccount = in.readString();
        this.sourceAccount = in.readString();
        this.deviceId = in.readString();
        this.deviceNo = in.readString();
        this.sourceAccountId = in.readString();
        this.sourceAccountName = in.readString();
        this.sourceAccountAvatar = in.readString();
        this.userRequestTime = in.readString();
        this.bindingId = in.readString();
        this.bingingAck = in.readInt();
        this.carLoginEnvironment = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAccoundLoginStatus() {
        return this.accoundLoginStatus;
    }

    public void setAccoundLoginStatus(int accoundLoginStatus) {
        this.accoundLoginStatus = accoundLoginStatus;
    }

    public String getBindingId() {
        return this.bindingId;
    }

    public void setBindingId(String bindingId) {
        this.bindingId = bindingId;
    }

    public int getBingingAck() {
        return this.bingingAck;
    }

    public void setBingingAck(int bingingAck) {
        this.bingingAck = bingingAck;
    }

    public String getCarLoginEnvironment() {
        return this.carLoginEnvironment;
    }

    public void setCarLoginEnvironment(String carLoginEnvironment) {
        this.carLoginEnvironment = carLoginEnvironment;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceNo() {
        return this.deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    /**
     * Reports model version 0 for this request, overriding the base implementation.
     */
    @Override
    public int getModelVersion() {
        return 0;
    }

    /**
     * Holds the userId argument of the six-argument constructor.
     */
    public String getSourceAccount() {
        return this.sourceAccount;
    }

    public void setSourceAccount(String sourceAccount) {
        this.sourceAccount = sourceAccount;
    }

    public String getSourceAccountAvatar() {
        return this.sourceAccountAvatar;
    }

    public void setSourceAccountAvatar(String sourceAccountAvatar) {
        this.sourceAccountAvatar = sourceAccountAvatar;
    }

    public String getSourceAccountId() {
        return this.sourceAccountId;
    }

    public void setSourceAccountId(String sourceAccountId) {
        this.sourceAccountId = sourceAccountId;
    }

    public String getSourceAccountName() {
        return this.sourceAccountName;
    }

    public void setSourceAccountName(String sourceAccountName) {
        this.sourceAccountName = sourceAccountName;
    }

    /**
     * Holds the accessToken argument of the six-argument constructor.
     */
    public String getSourceAccountToken() {
        return this.sourceAccountToken;
    }

    public void setSourceAccountToken(String sourceAccountToken) {
        this.sourceAccountToken = sourceAccountToken;
    }

    public String getSourceApp() {
        return this.sourceApp;
    }

    public void setSourceApp(String sourceApp) {
        this.sourceApp = sourceApp;
    }

    public String getSourceAppName() {
        return this.sourceAppName;
    }

    public void setSourceAppName(String sourceAppName) {
        this.sourceAppName = sourceAppName;
    }

    /**
     * Holds the autoId argument of the six-argument constructor.
     */
    public String getSourceAutoAccount() {
        return this.sourceAutoAccount;
    }

    public void setSourceAutoAccount(String sourceAutoAccount) {
        this.sourceAutoAccount = sourceAutoAccount;
    }

    public String getUserRequestTime() {
        return this.userRequestTime;
    }

    public void setUserRequestTime(String userRequestTime) {
        this.userRequestTime = userRequestTime;
    }

    /**
     * Writes the base fields, then the same fifteen values in the order the Parcel constructor
     * reads them. A new field must go at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.sourceApp);
        dest.writeString(this.sourceAppName);
        dest.writeInt(this.accoundLoginStatus);
        dest.writeString(this.sourceAccountToken);
        dest.writeString(this.sourceAutoAccount);
        dest.writeString(this.sourceAccount);
        dest.writeString(this.deviceId);
        dest.writeString(this.deviceNo);
        dest.writeString(this.sourceAccountId);
        dest.writeString(this.sourceAccountName);
        dest.writeString(this.sourceAccountAvatar);
        dest.writeString(this.userRequestTime);
        dest.writeString(this.bindingId);
        dest.writeInt(this.bingingAck);
        dest.writeString(this.carLoginEnvironment);
    }
}
