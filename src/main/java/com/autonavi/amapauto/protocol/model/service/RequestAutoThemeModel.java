/*
 * Defines a request message that holds only the base protocol fields and is stamped with protocol
 * ID 30014. It can be passed between processes as a Parcelable and is annotated for JSON parsing
 * and serializing.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@FromJson
@ToJson
public class RequestAutoThemeModel extends ProtocolBaseModel {
    /**
     * Android uses this creator to rebuild instances from a parcel through the protected
     * constructor.
     */
    public static final Creator<RequestAutoThemeModel> CREATOR = new Creator<RequestAutoThemeModel>() {
        public RequestAutoThemeModel createFromParcel(Parcel parcel) {
            return new RequestAutoThemeModel(parcel);
        }

        public RequestAutoThemeModel[] newArray(int size) {
            return new RequestAutoThemeModel[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public RequestAutoThemeModel() {
        // Only this constructor calls setProtocolID; the parcel constructor takes everything from
        // super(parcel).
        setProtocolID(30014);
    }

    protected RequestAutoThemeModel(Parcel parcel) {
        super(parcel);
    }

    /**
     * Writes nothing beyond the base fields, which matches the parcel constructor reading only
     * through super.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
    }
}
