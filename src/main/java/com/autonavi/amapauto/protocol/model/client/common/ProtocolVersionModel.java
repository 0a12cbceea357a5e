/*
 * Holds protocol version data with protocol ID 99999: a version name and two maps from string keys
 * to integer versions, one for the client side and one for the service side. Over Parcel, each map
 * is written and read only when getDataVersion() reaches its threshold, so writer and reader must
 * agree on that value for the stream to line up. Over JSON only the base fields and versionName
 * travel, and the companion classes neither read nor write either map.
 */
package com.autonavi.amapauto.protocol.model.client.common;

import android.os.Parcel;
import android.os.Parcelable.Creator;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.JsonLubeIgnore;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 协议版本信息
 */
@Keep
@FromJson
@ToJson
public class ProtocolVersionModel extends ProtocolBaseModel {

    private String versionName = "";//版本号
    private Map<String, Integer> mapServiceModelVersion;

    private Map<String, Integer> mapClientModelVersion;

    @JsonLubeIgnore
    public Map<String, Integer> getMapClientModelVersion() {
        return mapClientModelVersion;
    }

    /**
     * The service map field ends up holding the caller's map object itself, not the HashMap
     * created just before it, so it is null when the JSON parser passes null. The client map
     * starts empty.
     */
    public ProtocolVersionModel(String versionName, Map<String, Integer> mapServiceModelVersion) {
        this.mapClientModelVersion = new HashMap<String, Integer>();
        this.mapServiceModelVersion = new HashMap<String, Integer>();
        this.versionName = versionName;
        this.mapServiceModelVersion = mapServiceModelVersion;
        this.setProtocolID(99999);
    }

    protected ProtocolVersionModel(Parcel parcel) {
        super(parcel);
        this.mapClientModelVersion = new HashMap<String, Integer>();
        this.mapServiceModelVersion = new HashMap<String, Integer>();
        this.versionName = parcel.readString();
        // Data version 0 reads neither map, 1 reads only the client map, and 2 or more reads both,
        // in the same order writeToParcel writes them.
        if (getDataVersion() >= 1) {
            this.mapClientModelVersion = parcel.readHashMap(HashMap.class.getClassLoader());
        }
        if (getDataVersion() >= 2) {
            this.mapServiceModelVersion = parcel.readHashMap(HashMap.class.getClassLoader());
        }
    }

    /**
     * Returns 2, which matches the highest getDataVersion() threshold that the Parcel methods
     * check.
     */
    @Override
    public int getModelVersion() {
        return 2;
    }

    public String getVersionName() {
        return this.versionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.versionName);
        if (getDataVersion() >= 1) {
            dest.writeMap(this.mapClientModelVersion);
        }
        if (getDataVersion() >= 2) {
            dest.writeMap(this.mapServiceModelVersion);
        }
    }

    public static final Creator<ProtocolVersionModel> CREATOR = new Creator<ProtocolVersionModel>() {
        @Override
        public ProtocolVersionModel createFromParcel(Parcel in) {
            return new ProtocolVersionModel(in);
        }

        @Override
        public ProtocolVersionModel[] newArray(int size) {
            return new ProtocolVersionModel[size];
        }
    };

    public Map<String, Integer> getMapServiceModelVersion() {
        return mapServiceModelVersion;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
