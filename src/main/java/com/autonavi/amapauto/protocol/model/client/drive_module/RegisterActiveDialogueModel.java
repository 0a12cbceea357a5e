/*
 * Carries a register-active-dialogue request with protocol ID 30009 and two int codes, scene and
 * type. It travels over Parcel through writeToParcel and CREATOR, and over JSON through the
 * companion parser and serializer. After the base fields, the Parcel constructor must read scene
 * and then type, matching the write order.
 */
package com.autonavi.amapauto.protocol.model.client.drive_module;

import android.os.Parcel;
import android.os.Parcelable.Creator;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

/**
 * 注册激活式对话协议
 */
@Keep
@FromJson
@ToJson
public class RegisterActiveDialogueModel extends ProtocolBaseModel {

    /**
     * scene is annotated as required within 0 to 3 and type within 0 to 1. The setters and the
     * JSON parser store any int as given, and both fields start at 0 when unset.
     */
    @ProtocolModelFieldInteraction(isMustFill = true, maxValue = 3, minValue = 0)
    private int scene;// 场景, 取值 0~3
    @ProtocolModelFieldInteraction(isMustFill = true, maxValue = 1, minValue = 0)
    private int type;// 类型, 取值 0~1

    public RegisterActiveDialogueModel() {
        this.setProtocolID(30009);
    }

    protected RegisterActiveDialogueModel(Parcel parcel) {
        super(parcel);
        this.scene = parcel.readInt();
        this.type = parcel.readInt();
    }

    public int getScene() {
        return scene;
    }

    public int getType() {
        return type;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.scene);
        dest.writeInt(this.type);
    }

    public static final Creator<RegisterActiveDialogueModel> CREATOR = new Creator<RegisterActiveDialogueModel>() {
        @Override
        public RegisterActiveDialogueModel createFromParcel(Parcel in) {
            return new RegisterActiveDialogueModel(in);
        }

        @Override
        public RegisterActiveDialogueModel[] newArray(int size) {
            return new RegisterActiveDialogueModel[size];
        }
    };
}
