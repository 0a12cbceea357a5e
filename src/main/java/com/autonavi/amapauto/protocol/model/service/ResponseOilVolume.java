/*
 * Carries fuel readings in a ProtocolBaseModel with protocol ID 30601, moved between processes as
 * a Parcelable and through JSON by the paired parser and serializer. The Parcel constructor and
 * writeToParcel handle the same fields in the same order after the base fields. Both append
 * customState only when getDataVersion() is above zero, which keeps reader and writer aligned.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@FromJson
@ToJson
public class ResponseOilVolume extends ProtocolBaseModel {
    /**
     * Android rebuilds instances through this creator, which delegates to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ResponseOilVolume> CREATOR = new Parcelable.Creator<ResponseOilVolume>() {
        @Override // android.os.Parcelable.Creator
        public ResponseOilVolume createFromParcel(Parcel in) {
            return new ResponseOilVolume(in);
        }

        @Override // android.os.Parcelable.Creator
        public ResponseOilVolume[] newArray(int size) {
            return new ResponseOilVolume[size];
        }
    };
    private float absRemainingOil;
    private int customState;
    private float oilAverageFuelConsumption;
    private float oilFuelTankSize;
    /**
     * oilMileage and oilPct start at -1.0f rather than 0, and the JSON parser uses these as
     * fallbacks, so a payload without those keys keeps -1.0f.
     */
    private float oilMileage = -1.0f;
    private float oilPct = -1.0f;
    private int oilState;

    /**
     * The protocol ID is set on every no-arg instance, including the ones the JSON parser builds.
     */
    public ResponseOilVolume() {
        setProtocolID(30601);
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel
    public int getModelVersion() {
        return 1;
    }

    public void setOilPct(float oilPct) {
        this.oilPct = oilPct;
    }

    public float getOilPct() {
        return this.oilPct;
    }

    public void setOilState(int oilState) {
        this.oilState = oilState;
    }

    public int getOilState() {
        return this.oilState;
    }

    public void setOilMileage(float oilMileage) {
        this.oilMileage = oilMileage;
    }

    public void setCustomState(int customState) {
        this.customState = customState;
    }

    public float getOilMileage() {
        return this.oilMileage;
    }

    public void setOilFuelTankSize(float oilFuelTankSize) {
        this.oilFuelTankSize = oilFuelTankSize;
    }

    public float getOilFuelTankSize() {
        return this.oilFuelTankSize;
    }

    public void setOilAverageFuelConsumption(float oilAverageFuelConsumption) {
        this.oilAverageFuelConsumption = oilAverageFuelConsumption;
    }

    public float getOilAverageFuelConsumption() {
        return this.oilAverageFuelConsumption;
    }

    public void setAbsRemainingOil(float absRemainingOil) {
        this.absRemainingOil = absRemainingOil;
    }

    public float getAbsRemainingOil() {
        return this.absRemainingOil;
    }

    public int getCustomState() {
        return this.customState;
    }

    /**
     * super(in) has to run first because the base fields come before this class's fields in the
     * parcel. The reads then follow writeToParcel's order exactly.
     */
    protected ResponseOilVolume(Parcel in) {
        super(in);
        this.oilPct = in.readFloat();
        this.oilState = in.readInt();
        this.oilMileage = in.readFloat();
        this.oilFuelTankSize = in.readFloat();
        this.oilAverageFuelConsumption = in.readFloat();
        this.absRemainingOil = in.readFloat();
        // With data version 0, customState is not read and stays 0, which matches a writer that
        // also left it out.
        if (getDataVersion() > 0) {
            this.customState = in.readInt();
        }
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeFloat(this.oilPct);
        out.writeInt(this.oilState);
        out.writeFloat(this.oilMileage);
        out.writeFloat(this.oilFuelTankSize);
        out.writeFloat(this.oilAverageFuelConsumption);
        out.writeFloat(this.absRemainingOil);
        // This guard must match the one in the Parcel constructor. If one side handled customState
        // and the other did not, every later read would be off by one int.
        if (getDataVersion() > 0) {
            out.writeInt(this.customState);
        }
    }
}
