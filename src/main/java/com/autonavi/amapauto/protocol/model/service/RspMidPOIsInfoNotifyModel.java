/*
 * Carries a count and a list of ViaPoi items as a protocol model with ID 80108. It moves between
 * processes through Parcel here, and through JSON in its companion parser and serializer. The
 * count and the list are stored separately, and nothing here keeps them in step. Reading a parcel
 * must mirror writing it: base fields through super first, then the int count, then the typed
 * list.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.ViaPoi;
import java.util.ArrayList;
import java.util.List;

/**
 * Notification 80108: via points of the route.
 */
@FromJson
@ToJson
public class RspMidPOIsInfoNotifyModel extends ProtocolBaseModel {
    /**
     * Android looks up this static CREATOR to rebuild instances, and it delegates to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<RspMidPOIsInfoNotifyModel> CREATOR = new Parcelable.Creator<RspMidPOIsInfoNotifyModel>() {
        @Override
        public RspMidPOIsInfoNotifyModel createFromParcel(Parcel in) {
            return new RspMidPOIsInfoNotifyModel(in);
        }

        @Override
        public RspMidPOIsInfoNotifyModel[] newArray(int size) {
            return new RspMidPOIsInfoNotifyModel[size];
        }
    };

    private int viaPoisSize;
    /**
     * May be null: writeTypedList writes a null list as length -1, and createTypedArrayList reads
     * that back as null, so the parcel path carries null through.
     */
    private ArrayList<ViaPoi> viaPois;

    public RspMidPOIsInfoNotifyModel() {
        setProtocolID(80108);
    }

    protected RspMidPOIsInfoNotifyModel(Parcel in) {
        super(in);
        viaPoisSize = in.readInt();
        viaPois = in.createTypedArrayList(ViaPoi.CREATOR);
    }

    public int getViaPoisSize() {
        return viaPoisSize;
    }

    public void setViaPoisSize(int viaPoisSize) {
        this.viaPoisSize = viaPoisSize;
    }

    public ArrayList<ViaPoi> getViaPois() {
        return viaPois;
    }

    public void setViaPois(ArrayList<ViaPoi> viaPois) {
        this.viaPois = viaPois;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(viaPoisSize);
        dest.writeTypedList(viaPois);
    }
}
