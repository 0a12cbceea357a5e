/*
 * Holds the shared base fields plus one int, type, which the code does not constrain. The no-arg
 * constructor sets the protocol ID and is the one the JSON parser uses. The Parcel constructor
 * reads the base fields and then type, the same order writeToParcel writes them.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 *  获取导航静音状态model
 */
@Keep
@ToJson
@FromJson
public class GetNaviMuteModel extends ProtocolBaseModel {
    /**
     * Stays 0 unless a setter, the JSON parser or a parcel assigns it.
     */
    private int type;
    public static final Parcelable.Creator<GetNaviMuteModel> CREATOR = new Parcelable.Creator<GetNaviMuteModel>() {

        @Override
        public GetNaviMuteModel createFromParcel(final Parcel source) {
            return new GetNaviMuteModel(source);
        }

        @Override
        public GetNaviMuteModel[] newArray(final int size) {
            return new GetNaviMuteModel[size];
        }
    };

    public GetNaviMuteModel() {
        setProtocolID(30008);
    }

    /**
     * 构造方法
     */
    protected GetNaviMuteModel(final Parcel in) {
        super(in);
        this.type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getType() {
        return this.type;
    }

    public void setType(final int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.type);
    }
}
