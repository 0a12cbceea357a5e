/*
 * Holds protocol 30409, a change made of two ints, action and dev, and a nested ProtocolPoi. The
 * Parcelable path writes the point as a nested parcelable, while the JSON path hands it to
 * ProtocolPoi's own parser and serializer. Only the no-argument and Parcel constructors exist, so
 * callers set the fields after new.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi;

/**
 * Request 30409: add or remove a via point.
 */
@FromJson
@ToJson
public class ModifyNaviViaModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ModifyNaviViaModel> CREATOR = new Parcelable.Creator<ModifyNaviViaModel>() {
        @Override
        public ModifyNaviViaModel createFromParcel(Parcel in) {
            return new ModifyNaviViaModel(in);
        }

        @Override
        public ModifyNaviViaModel[] newArray(int size) {
            return new ModifyNaviViaModel[size];
        }
    };

    private int action;
    private int dev;
    /**
     * May be null: writeParcelable and readParcelable carry a null through the parcel as null.
     */
    private ProtocolPoi viaProtocolPoi;

    public ModifyNaviViaModel() {
        setProtocolID(30409);
    }

    protected ModifyNaviViaModel(Parcel in) {
        super(in);
        action = in.readInt();
        dev = in.readInt();
        // ProtocolPoi's class loader is passed so the nested object can be instantiated; it is
        // read last because writeToParcel writes it last.
        viaProtocolPoi = in.readParcelable(ProtocolPoi.class.getClassLoader());
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getDev() {
        return dev;
    }

    public void setDev(int dev) {
        this.dev = dev;
    }

    public ProtocolPoi getViaProtocolPoi() {
        return viaProtocolPoi;
    }

    public void setViaProtocolPoi(ProtocolPoi viaProtocolPoi) {
        this.viaProtocolPoi = viaProtocolPoi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(action);
        dest.writeInt(dev);
        dest.writeParcelable(viaProtocolPoi, flags);
    }
}
