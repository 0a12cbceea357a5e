/*
 * Adds one int, cameraState, after the base routing fields. The parcel constructor and
 * writeToParcel must keep the same order: the base part through super first, then cameraState. A
 * new field has to go into the same spot in both.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification 30434: state of the car camera.
 */
@FromJson
@ToJson
public class CameraStatusNotifyModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<CameraStatusNotifyModel> CREATOR = new Parcelable.Creator<CameraStatusNotifyModel>() {
        @Override
        public CameraStatusNotifyModel createFromParcel(Parcel in) {
            return new CameraStatusNotifyModel(in);
        }

        @Override
        public CameraStatusNotifyModel[] newArray(int size) {
            return new CameraStatusNotifyModel[size];
        }
    };

    private int cameraState;

    public CameraStatusNotifyModel() {
        // Only a model built with this constructor gets the id; one read from a parcel takes the
        // id that was written.
        setProtocolID(30434);
    }

    protected CameraStatusNotifyModel(Parcel in) {
        super(in);
        // Read after super(in) has consumed the whole base part, because the writer puts
        // cameraState last.
        cameraState = in.readInt();
    }

    public int getCameraState() {
        return cameraState;
    }

    public void setCameraState(int cameraState) {
        this.cameraState = cameraState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must go first; writing cameraState before them would shift every value
        // the reader takes.
        super.writeToParcel(dest, flags);
        dest.writeInt(cameraState);
    }
}
