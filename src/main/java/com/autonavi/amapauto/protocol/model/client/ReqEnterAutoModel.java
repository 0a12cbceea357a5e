/*
 * Carries a sourceApp string with the request that brings the app to the front, stamping protocol
 * ID 80044 in its no-arg constructor. The string follows the base fields in the parcel and appears
 * under the key sourceApp in JSON.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80044: bring the app to the front.
 */
@FromJson
@ToJson
public class ReqEnterAutoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqEnterAutoModel> CREATOR = new Parcelable.Creator<ReqEnterAutoModel>() {
        @Override
        public ReqEnterAutoModel createFromParcel(Parcel in) {
            return new ReqEnterAutoModel(in);
        }

        @Override
        public ReqEnterAutoModel[] newArray(int size) {
            return new ReqEnterAutoModel[size];
        }
    };

    /**
     * Null until set; writeString and readString carry a null through the parcel unchanged.
     */
    private String sourceApp;

    public ReqEnterAutoModel() {
        setProtocolID(80044);
    }

    protected ReqEnterAutoModel(Parcel in) {
        super(in);
        // Read in the position writeToParcel writes it, right after the base fields.
        sourceApp = in.readString();
    }

    public String getSourceApp() {
        return sourceApp;
    }

    public void setSourceApp(String sourceApp) {
        this.sourceApp = sourceApp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(sourceApp);
    }
}
