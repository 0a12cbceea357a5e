package com.autonavi.amapauto.protocol.model.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Base of every protocol model: the routing fields shared by all of them, their Parcel form and
 * the JSON form through the generated {@code <Model>_JsonLubeSerializer}.
 * <p>
 * Parcel layout of the base part, written before the fields of the subclass: protocolID,
 * dataVersion, packageName, clientPackageName, callbackId, timeStamp, var1. The data version
 * travels with the parcel, so a subclass reading after {@code super(in)} sees the version the
 * writer used for its version blocks.
 */
public class ProtocolBaseModel implements Parcelable {
    private static final String TAG = "ProtocolBaseModel";
    private static final String SERIALIZER_SUFFIX = "_JsonLubeSerializer";

    public static final Creator<ProtocolBaseModel> CREATOR = new Creator<ProtocolBaseModel>() {
        @Override
        public ProtocolBaseModel createFromParcel(Parcel in) {
            return new ProtocolBaseModel(in);
        }

        @Override
        public ProtocolBaseModel[] newArray(int size) {
            return new ProtocolBaseModel[size];
        }
    };

    private int protocolID;
    /** -1 until read from a parcel; until then the model's own version is used. */
    private int dataVersion = -1;
    private String packageName;
    private String clientPackageName;
    private int callbackId;
    private long timeStamp;
    private String var1;

    public ProtocolBaseModel() {
    }

    protected ProtocolBaseModel(Parcel in) {
        protocolID = in.readInt();
        dataVersion = in.readInt();
        packageName = in.readString();
        clientPackageName = in.readString();
        callbackId = in.readInt();
        timeStamp = in.readLong();
        var1 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(protocolID);
        dest.writeInt(getDataVersion());
        dest.writeString(packageName);
        dest.writeString(clientPackageName);
        dest.writeInt(callbackId);
        dest.writeLong(timeStamp);
        dest.writeString(var1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Version of this model's layout; a model that adds parcel fields in later versions overrides
     * it.
     */
    public int getModelVersion() {
        return 0;
    }

    /**
     * The version the parcel blocks are written and read at: the one carried by the parcel this
     * model came from, else the model's own version.
     */
    public int getDataVersion() {
        return dataVersion >= 0 ? dataVersion : getModelVersion();
    }

    /**
     * JSON form made by the serializer generated for the concrete class (or the nearest
     * superclass that has one). Without a serializer, or when it fails, the object is empty.
     */
    public JSONObject toJsonObject() {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Method serialize;
            try {
                Class<?> serializer = Class.forName(c.getName() + SERIALIZER_SUFFIX, true, c.getClassLoader());
                serialize = serializer.getMethod("serialize", c);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                continue;
            }
            try {
                JSONObject json = (JSONObject) serialize.invoke(null, this);
                return json != null ? json : new JSONObject();
            } catch (Exception e) {
                Log.e(TAG, "toJsonObject " + getClass().getSimpleName(), e);
                return new JSONObject();
            }
        }
        return new JSONObject();
    }

    public int getProtocolID() {
        return protocolID;
    }

    public void setProtocolID(int protocolID) {
        this.protocolID = protocolID;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getClientPackageName() {
        return clientPackageName;
    }

    public void setClientPackageName(String clientPackageName) {
        this.clientPackageName = clientPackageName;
    }

    public int getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(int callbackId) {
        this.callbackId = callbackId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getVar1() {
        return var1;
    }

    public void setVar1(String var1) {
        this.var1 = var1;
    }

    @Override
    public String toString() {
        return "protocolID=" + protocolID + ", packageName=" + packageName + ", clientPackageName="
                + clientPackageName + ", callbackId=" + callbackId + ", timeStamp=" + timeStamp + ", var1=" + var1;
    }
}
