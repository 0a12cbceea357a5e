/*
 * Carries one path string as a protocol model with ID 80071, moved through Parcel here and through
 * JSON by its companion parser and serializer. The Parcel constructor reads the base fields
 * through super before the string, mirroring writeToParcel.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification 80071: path of a screenshot.
 */
@FromJson
@ToJson
public class RspScreenshotPathModel extends ProtocolBaseModel {
    /**
     * Android rebuilds instances through this static CREATOR, which delegates to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<RspScreenshotPathModel> CREATOR = new Parcelable.Creator<RspScreenshotPathModel>() {
        @Override
        public RspScreenshotPathModel createFromParcel(Parcel in) {
            return new RspScreenshotPathModel(in);
        }

        @Override
        public RspScreenshotPathModel[] newArray(int size) {
            return new RspScreenshotPathModel[size];
        }
    };

    /**
     * Null until set; writeString and readString carry a null through the parcel as null.
     */
    private String screenshotPath;

    public RspScreenshotPathModel() {
        setProtocolID(80071);
    }

    protected RspScreenshotPathModel(Parcel in) {
        super(in);
        screenshotPath = in.readString();
    }

    public String getScreenshotPath() {
        return screenshotPath;
    }

    public void setScreenshotPath(String screenshotPath) {
        this.screenshotPath = screenshotPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(screenshotPath);
    }
}
