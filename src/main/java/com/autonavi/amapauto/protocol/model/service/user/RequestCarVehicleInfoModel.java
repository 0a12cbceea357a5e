/*
 * A request sent to a client for vehicle data. It carries no fields beyond the base ones and is
 * marked by protocol ID 30605, and its parcel form is only the base-class fields.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request to a client for the vehicle data.
 */
@FromJson
@ToJson
public class RequestCarVehicleInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RequestCarVehicleInfoModel> CREATOR = new Parcelable.Creator<RequestCarVehicleInfoModel>() {
        @Override
        public RequestCarVehicleInfoModel createFromParcel(Parcel in) {
            return new RequestCarVehicleInfoModel(in);
        }

        @Override
        public RequestCarVehicleInfoModel[] newArray(int size) {
            return new RequestCarVehicleInfoModel[size];
        }
    };

    public RequestCarVehicleInfoModel() {
        // The parcel constructor does not run this line, so instances rebuilt from a parcel get no
        // ID from here.
        setProtocolID(30605);
    }

    protected RequestCarVehicleInfoModel(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This class writes nothing of its own. A new field must be written here and read in the
        // parcel constructor at the same position.
        super.writeToParcel(dest, flags);
    }
}
