/*
 * Holds a plate number, a date string and a latitude/longitude pair as a protocol request that
 * travels by Parcel and by JSON through its parser and serializer companions. Both public
 * constructors set protocol ID 80097. The Parcel constructor reads base state via super(parcel),
 * followed by the four fields in the exact order writeToParcel writes them.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

@FromJson
@ToJson
@Keep
public class ReqTrafficRestrictQueryModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqTrafficRestrictQueryModel> CREATOR = new Parcelable.Creator<ReqTrafficRestrictQueryModel>() {
        @Override
        public ReqTrafficRestrictQueryModel createFromParcel(Parcel parcel) {
            return new ReqTrafficRestrictQueryModel(parcel);
        }

        @Override
        public ReqTrafficRestrictQueryModel[] newArray(int size) {
            return new ReqTrafficRestrictQueryModel[size];
        }
    };
    /**
     * Both strings start null with the no-argument constructor; Parcel.writeString and readString
     * carry null through, so null survives a parcel round trip.
     */
    private String carPlateNumber;
    private String date;
    /**
     * The annotation marks lat and lon as coordinate fields for code that reads it; within this
     * class they are plain doubles defaulting to 0.0.
     */
    @ProtocolModelFieldInteraction(isLonLat = true)
    private double lat;
    @ProtocolModelFieldInteraction(isLonLat = true)
    private double lon;

    public ReqTrafficRestrictQueryModel() {
        setProtocolID(80097);
    }

    /**
     * Strings are read before doubles because that is the write order; reading a double where a
     * string was written would misread the rest of the parcel.
     */
    protected ReqTrafficRestrictQueryModel(Parcel parcel) {
        super(parcel);
        this.carPlateNumber = parcel.readString();
        this.date = parcel.readString();
        this.lat = parcel.readDouble();
        this.lon = parcel.readDouble();
    }

    public ReqTrafficRestrictQueryModel(String carPlateNumber, String date, double lat, double lon) {
        setProtocolID(80097);
        this.carPlateNumber = carPlateNumber;
        this.date = date;
        this.lat = lat;
        this.lon = lon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCarPlateNumber() {
        return this.carPlateNumber;
    }

    public String getDate() {
        return this.date;
    }

    public double getLat() {
        return this.lat;
    }

    public double getLon() {
        return this.lon;
    }

    public void setCarPlateNumber(String carPlateNumber) {
        this.carPlateNumber = carPlateNumber;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    /**
     * Each field prints on its own line; a null plate or date shows as the text "null" through
     * string concatenation.
     */
    public String toString() {
        return "carPlateNumber" + ": " + this.carPlateNumber + "\n" + "date" + ": " + this.date + "\n" + "lat" + ": " + this.lat + "\n" + "lon" + ": " + this.lon + "\n";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.carPlateNumber);
        parcel.writeString(this.date);
        parcel.writeDouble(this.lat);
        parcel.writeDouble(this.lon);
    }
}
