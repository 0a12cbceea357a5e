/*
 * Carries three strings, versionNum, channelNum and dataVer, as a protocol model with ID 80070. It
 * moves through Parcel here and through JSON in its companion parser and serializer. Although
 * named like numbers, all three are kept and sent as strings, so values pass through without
 * numeric conversion.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification 80070: software versions.
 */
@FromJson
@ToJson
public class RspSoftwareInfoNotifyModel extends ProtocolBaseModel {
    /**
     * Static CREATOR through which Android rebuilds instances from a Parcel.
     */
    public static final Parcelable.Creator<RspSoftwareInfoNotifyModel> CREATOR = new Parcelable.Creator<RspSoftwareInfoNotifyModel>() {
        @Override
        public RspSoftwareInfoNotifyModel createFromParcel(Parcel in) {
            return new RspSoftwareInfoNotifyModel(in);
        }

        @Override
        public RspSoftwareInfoNotifyModel[] newArray(int size) {
            return new RspSoftwareInfoNotifyModel[size];
        }
    };

    /**
     * Each of the three stays null until set.
     */
    private String versionNum;
    private String channelNum;
    private String dataVer;

    public RspSoftwareInfoNotifyModel() {
        setProtocolID(80070);
    }

    protected RspSoftwareInfoNotifyModel(Parcel in) {
        super(in);
        // The three strings must be read in the order writeToParcel writes them. All are strings,
        // so a misordered read swaps values without any error.
        versionNum = in.readString();
        channelNum = in.readString();
        dataVer = in.readString();
    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public String getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(String channelNum) {
        this.channelNum = channelNum;
    }

    public String getDataVer() {
        return dataVer;
    }

    public void setDataVer(String dataVer) {
        this.dataVer = dataVer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(versionNum);
        dest.writeString(channelNum);
        dest.writeString(dataVer);
    }
}
