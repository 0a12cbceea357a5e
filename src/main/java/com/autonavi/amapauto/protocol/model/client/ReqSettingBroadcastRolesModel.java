/*
 * Request model holding one int, voiceRole, on top of ProtocolBaseModel. It is sent as a Parcel,
 * or as JSON through the companion parser and serializer. Both public constructors set protocol ID
 * 80085. writeToParcel writes the int after the base fields, and the Parcel constructor reads it
 * back in that same order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@ToJson
@FromJson
@Keep
public class ReqSettingBroadcastRolesModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqSettingBroadcastRolesModel> CREATOR = new Parcelable.Creator<ReqSettingBroadcastRolesModel>() {
        public ReqSettingBroadcastRolesModel createModelFromParcel(Parcel in) {
            return new ReqSettingBroadcastRolesModel(in);
        }

        public ReqSettingBroadcastRolesModel[] createModelArray(int size) {
            return new ReqSettingBroadcastRolesModel[size];
        }

        @Override
        public ReqSettingBroadcastRolesModel createFromParcel(Parcel parcel) {
            return createModelFromParcel(parcel);
        }

        @Override
        public ReqSettingBroadcastRolesModel[] newArray(int size) {
            return createModelArray(size);
        }
    };

    /**
     * Stored as given, with no range check anywhere in this class; it is 0 until set.
     */
    private int voiceRole;

    public ReqSettingBroadcastRolesModel() {
        super();
        setProtocolID(80085);
    }

    public ReqSettingBroadcastRolesModel(int voiceRole) {
        super();
        setProtocolID(80085);
        this.voiceRole = voiceRole;
    }

    /**
     * Must read the base part first, as writeToParcel writes it. Otherwise voiceRole would be read
     * from the bytes of base fields.
     */
    protected ReqSettingBroadcastRolesModel(Parcel in) {
        super(in);
        this.voiceRole = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getVoiceRole() {
        return voiceRole;
    }

    public void setVoiceRole(int voiceRole) {
        this.voiceRole = voiceRole;
    }

    @Override
    public String toString() {
        // Shows only voiceRole, and base fields are left out; for example, value 3 gives
        // "voiceRole: 3\n".
        StringBuilder stBuilder = new StringBuilder();

        stBuilder.append("voiceRole");
        stBuilder.append(": ");
        stBuilder.append(this.voiceRole);
        stBuilder.append("\n");

        return stBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.voiceRole);
    }
}
