/*
 * Request model that carries a horizontal and a vertical map offset, with protocol id 80090 set by
 * the no-argument constructor. It crosses process boundaries as a Parcelable, writing its two ints
 * after the base fields. The ReqMoveMapModel parser and serializer map it to and from JSON.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80090: move the map by an offset.
 */
@FromJson
@ToJson
public class ReqMoveMapModel extends ProtocolBaseModel {
    /**
     * Android's Parcel machinery looks up this static CREATOR field to rebuild single instances
     * and arrays.
     */
    public static final Parcelable.Creator<ReqMoveMapModel> CREATOR = new Parcelable.Creator<ReqMoveMapModel>() {
        @Override
        public ReqMoveMapModel createFromParcel(Parcel in) {
            return new ReqMoveMapModel(in);
        }

        @Override
        public ReqMoveMapModel[] newArray(int size) {
            return new ReqMoveMapModel[size];
        }
    };

    private int offsetX;
    private int offsetY;

    public ReqMoveMapModel() {
        setProtocolID(80090);
    }

    /**
     * Reads in exactly the order writeToParcel writes: base fields first, then offsetX, then
     * offsetY. This constructor does not set the protocol id itself.
     */
    protected ReqMoveMapModel(Parcel in) {
        super(in);
        offsetX = in.readInt();
        offsetY = in.readInt();
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must mirror the Parcel constructor; swapping these two writes would swap X
     * and Y on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(offsetX);
        dest.writeInt(offsetY);
    }
}
