/*
 * Carries request 80099 with one int, guideinfoOutput, over the ProtocolBaseModel fields, and
 * parcels it for cross-process transfer. The default constructor stamps the protocol ID.
 * writeToParcel writes the base fields then the int, and the Parcel constructor behind CREATOR
 * reads them back in that order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80099: switch guidance output.
 */
@FromJson
@ToJson
public class ReqGuideInfoOutputModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqGuideInfoOutputModel> CREATOR = new Parcelable.Creator<ReqGuideInfoOutputModel>() {
        @Override
        public ReqGuideInfoOutputModel createFromParcel(Parcel in) {
            return new ReqGuideInfoOutputModel(in);
        }

        @Override
        public ReqGuideInfoOutputModel[] newArray(int size) {
            return new ReqGuideInfoOutputModel[size];
        }
    };

    /**
     * Defaults to 0, which the parser also keeps when the guideinfoOutput key is absent.
     */
    private int guideinfoOutput;

    public ReqGuideInfoOutputModel() {
        setProtocolID(80099);
    }

    /**
     * The base fields must be consumed through super before this int, or the read would start at
     * the wrong position.
     */
    protected ReqGuideInfoOutputModel(Parcel in) {
        super(in);
        guideinfoOutput = in.readInt();
    }

    public int getGuideinfoOutput() {
        return guideinfoOutput;
    }

    public void setGuideinfoOutput(int guideinfoOutput) {
        this.guideinfoOutput = guideinfoOutput;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(guideinfoOutput);
    }
}
