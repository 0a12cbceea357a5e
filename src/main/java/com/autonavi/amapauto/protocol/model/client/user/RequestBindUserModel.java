/*
 * Request model for binding a user, moved both through a Parcel and through JSON. The public
 * constructors assign protocol ID 30500 and fill the must-fill fields. The Parcel constructor
 * instead reads every field back in the exact order writeToParcel wrote them, after the base
 * class's own fields. carLoginEnvironment is the one field written and read only when
 * getDataVersion() is at least 1, so both sides must agree on the data version or the reader sees
 * an extra or missing string. The generated JSON parser and serializer access carLoginEnvironment
 * directly as a public field.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

/**
 * 绑定用户信息数据模型
 */

@Keep
@FromJson
@ToJson
public class RequestBindUserModel extends ProtocolBaseModel {

    /**
     * Android uses this field to unparcel instances; it delegates to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<RequestBindUserModel> CREATOR = new Parcelable.Creator<RequestBindUserModel>() {
        @Override
        public RequestBindUserModel createFromParcel(Parcel source) {
            return new RequestBindUserModel(source);
        }

        @Override
        public RequestBindUserModel[] newArray(int size) {
            return new RequestBindUserModel[size];
        }
    };

    /**
     * Defaults to "-1" so that an instance never given a value, such as one unparcelled with data
     * version 0 or parsed from JSON without this key, still holds a non-null string.
     */
    public String carLoginEnvironment = "-1";

    /**
     * The public constructors set the fields marked isMustFill, though only the four-argument
     * constructor sets the device ID; the other fields stay null until a setter runs.
     */
    @ProtocolModelFieldInteraction(isMustFill = true) private String sourceApp;//应用包名
    @ProtocolModelFieldInteraction(isMustFill = true) private String sourceAppName;//应用名称
    @ProtocolModelFieldInteraction(isMustFill = true) private String bindUserLoginId;//用户手机号
    private String bindUserLoginName;//用户登录名
    private String bindUserLoginAvata;//用户头像
    private String bindUserRequestTime;//请求时间如：“20:00:32”
    @ProtocolModelFieldInteraction(isMustFill = true) private String bindUserDeviceId;//deviceID设备标识

    /**
     * Reads must follow writeToParcel's order exactly: base fields through super(in), then the
     * seven strings, then the optional environment string.
     */
    protected RequestBindUserModel(Parcel in) {
        super(in);
        this.sourceApp = in.readString();
        this.sourceAppName = in.readString();
        this.bindUserLoginId = in.readString();
        this.bindUserLoginName = in.readString();
        this.bindUserLoginAvata = in.readString();
        this.bindUserRequestTime = in.readString();
        this.bindUserDeviceId = in.readString();

        // This gate matches the one in writeToParcel; when it is false the field keeps its "-1"
        // initializer.
        if (getDataVersion() >= 1) {
            this.carLoginEnvironment = in.readString();
        }
    }

    /**
     * Leaves bindUserDeviceId null; the four-argument form also sets it.
     */
    public RequestBindUserModel(String sourceApp,String sourceAppName,String bindUserLoginId) {
        this.setProtocolID(30500);
        this.sourceApp = sourceApp;
        this.sourceAppName = sourceAppName;
        this.bindUserLoginId = bindUserLoginId;
    }

    public RequestBindUserModel(String sourceApp, String sourceAppName, String bindUserLoginId, String bindUserDeviceId) {
        this.setProtocolID(30500);
        this.sourceApp = sourceApp;
        this.sourceAppName = sourceAppName;
        this.bindUserLoginId = bindUserLoginId;
        this.bindUserDeviceId = bindUserDeviceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBindUserDeviceId() {
        return bindUserDeviceId;
    }

    public String getBindUserLoginAvata() {
        return bindUserLoginAvata;
    }

    public String getBindUserLoginId() {
        return bindUserLoginId;
    }

    public String getBindUserLoginName() {
        return bindUserLoginName;
    }

    public String getBindUserRequestTime() {
        return bindUserRequestTime;
    }

    public String getCarLoginEnvironment() {
        return carLoginEnvironment;
    }

    /**
     * Returns 1, the same number the parcel code compares the data version against when deciding
     * whether to include carLoginEnvironment.
     */
    @Override
    public int getModelVersion() {
        return 1;
    }

    public String getSourceApp() {
        return sourceApp;
    }

    public String getSourceAppName() {
        return sourceAppName;
    }

    public void setBindUserDeviceId(String bindUserDeviceId) {
        this.bindUserDeviceId = bindUserDeviceId;
    }

    public void setBindUserLoginAvata(String bindUserLoginAvata) {
        this.bindUserLoginAvata = bindUserLoginAvata;
    }

    public void setBindUserLoginId(String bindUserLoginId) {
        this.bindUserLoginId = bindUserLoginId;
    }

    public void setBindUserLoginName(String bindUserLoginName) {
        this.bindUserLoginName = bindUserLoginName;
    }

    public void setBindUserRequestTime(String bindUserRequestTime) {
        this.bindUserRequestTime = bindUserRequestTime;
    }

    /**
     * The JSON parser also assigns carLoginEnvironment through the public field, so this setter is
     * not its only writer.
     */
    public void setCarLoginEnvironment(String environment) {
        this.carLoginEnvironment = environment;
    }

    public void setSourceApp(String sourceApp) {
        this.sourceApp = sourceApp;
    }

    public void setSourceAppName(String sourceAppName) {
        this.sourceAppName = sourceAppName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first, mirroring the Parcel constructor, which calls super(in)
        // before reading its own fields.
        super.writeToParcel(dest, flags);

        dest.writeString(sourceApp);
        dest.writeString(sourceAppName);
        dest.writeString(bindUserLoginId);
        dest.writeString(bindUserLoginName);
        dest.writeString(bindUserLoginAvata);
        dest.writeString(bindUserRequestTime);
        dest.writeString(bindUserDeviceId);
        // With data version 0 the string is omitted, and the Parcel constructor skips it under the
        // same test, so the stream stays aligned.
        if (getDataVersion() >= 1) {
            dest.writeString(carLoginEnvironment);
        }
    }
}
