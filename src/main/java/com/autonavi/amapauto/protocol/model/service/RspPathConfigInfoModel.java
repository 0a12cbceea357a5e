/*
 * Holds five path strings as a response message. The message moves through Parcel, and through
 * JSON by way of its parser and serializer. The no-arg constructor stamps protocol ID 80129. The
 * Parcel write and the Parcel read use the same field order.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
@FromJson
@ToJson
public class RspPathConfigInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspPathConfigInfoModel> CREATOR = new Parcelable.Creator<RspPathConfigInfoModel>() {

        @Override
        public RspPathConfigInfoModel createFromParcel(Parcel in) {
            return new RspPathConfigInfoModel(in);
        }

        @Override
        public RspPathConfigInfoModel[] newArray(int size) {
            return new RspPathConfigInfoModel[size];
        }
    };
    /**
     * All five fields are plain strings with no checks, so any of them may be null. Parcel
     * writeString and readString carry null through unchanged.
     */
    private String activatePath;
    private String audioPath;
    private String logPath;
    private String mapDataPath;
    private String userDataPath;

    /**
     * Sets protocol ID 80129. All five paths start null.
     */
    public RspPathConfigInfoModel() {
        setProtocolID(80129);
    }

    public String getActivatePath() {
        return this.activatePath;
    }

    public void setActivatePath(String activatePath) {
        this.activatePath = activatePath;
    }

    public String getAudioPath() {
        return this.audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getLogPath() {
        return this.logPath;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public String getMapDataPath() {
        return this.mapDataPath;
    }

    public void setMapDataPath(String mapDataPath) {
        this.mapDataPath = mapDataPath;
    }

    public String getUserDataPath() {
        return this.userDataPath;
    }

    public void setUserDataPath(String userDataPath) {
        this.userDataPath = userDataPath;
    }

    /**
     * Reads in writeToParcel's order: base class data, then the activate, audio, log, map data and
     * user data paths. Every field is a string, so swapping two reads raises no error but
     * exchanges two paths.
     */
    protected RspPathConfigInfoModel(Parcel in) {
        super(in);
        this.activatePath = in.readString();
        this.audioPath = in.readString();
        this.logPath = in.readString();
        this.mapDataPath = in.readString();
        this.userDataPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base class data goes first to match super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.activatePath);
        dest.writeString(this.audioPath);
        dest.writeString(this.logPath);
        dest.writeString(this.mapDataPath);
        dest.writeString(this.userDataPath);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, which fits since only strings are written.
        return 0;
    }

    @Override
    public String toString() {
        // Builds one "name: value" line per path. An unset path prints as, for example, "logPath:
        // null".
        StringBuilder sb = new StringBuilder();
        sb.append("activatePath");
        sb.append(": ");
        sb.append(this.activatePath);
        sb.append("\n");
        sb.append("audioPath");
        sb.append(": ");
        sb.append(this.audioPath);
        sb.append("\n");
        sb.append("logPath");
        sb.append(": ");
        sb.append(this.logPath);
        sb.append("\n");
        sb.append("mapDataPath");
        sb.append(": ");
        sb.append(this.mapDataPath);
        sb.append("\n");
        sb.append("userDataPath");
        sb.append(": ");
        sb.append(this.userDataPath);
        sb.append("\n");
        return sb.toString();
    }
}
