/*
 * Holds a user's answer to an account-binding request: the requesting app and its login account,
 * the device id, an optional existing binding, and the allow/deny flag. The public constructor
 * stamps protocol ID 30502 and takes only four of these values; the rest come through setters.
 * Five fields are annotated must-fill through ProtocolModelFieldInteraction, and isBindAck is also
 * limited to 0..1. The class crosses processes as a Parcelable, and its read and write order must
 * stay identical.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

@Keep
@FromJson
@ToJson
public class AckRequestBindUserModel extends ProtocolBaseModel {

	/**
	 * Creator required by Parcelable; it delegates to the protected Parcel constructor.
	 */
	public static final Parcelable.Creator<AckRequestBindUserModel> CREATOR = new Parcelable.Creator<AckRequestBindUserModel>() {
		@Override
		public AckRequestBindUserModel createFromParcel(Parcel in) {
			return new AckRequestBindUserModel(in);
		}

		@Override
		public AckRequestBindUserModel[] newArray(int size) {
			return new AckRequestBindUserModel[size];
		}
	};

	@ProtocolModelFieldInteraction(isMustFill = true)
	private String sourceApp;//来源应用名称

	@ProtocolModelFieldInteraction(isMustFill = true)
	private String sourceAppName;//来源应用登录账号名称

	@ProtocolModelFieldInteraction(isMustFill = true)
	private String bindUserLoginId;//来源应用登录账号id

	private String bindUserLoginName;//来源应用登录账号昵称

	private String bindUserLoginAvata;//来源应用登录账号头像

	private String bindUserRequestTime;//发起绑定请求的本地时间

	/**
	 * Flagged must-fill, yet the public constructor does not take it, so callers have to set it
	 * with setBindUserDeviceId.
	 */
	@ProtocolModelFieldInteraction(isMustFill = true)
	private String bindUserDeviceId;//原生端设备号

	private String hasBindAutoUserId;//已经绑定的原生账户id（已被哪个账号绑过定）

	/**
	 * The annotation declares the range 0 to 1; nothing in this class checks it, so setIsBindAck
	 * accepts any int.
	 */
	@ProtocolModelFieldInteraction(isMustFill = true,minValue = 0,maxValue = 1)
	private int isBindAck;//用户操作(0-拒绝、1-允许)

	/**
	 * Parcelable 解包构造函数
	 */
	protected AckRequestBindUserModel(Parcel in) {
		// The base fields are read first, then eight strings and one int, in exactly the order
		// writeToParcel writes them. Reordering either side shifts every later value.
		super(in);
		sourceApp = in.readString();
		sourceAppName = in.readString();
		bindUserLoginId = in.readString();
		bindUserLoginName = in.readString();
		bindUserLoginAvata = in.readString();
		bindUserRequestTime = in.readString();
		bindUserDeviceId = in.readString();
		hasBindAutoUserId = in.readString();
		isBindAck = in.readInt();
	}

	/**
	 *  构造函数
	 * @param sourceApp 来源应用名称
	 * @param sourceAppName 来源应用登录账号名称
	 * @param bindUserLoginId 来源应用登录账号id
	 * @param isBindAck 用户操作(0-拒绝、1-允许)
	 */
	public AckRequestBindUserModel(String sourceApp, String sourceAppName, String bindUserLoginId, int isBindAck) {
		// Fixed protocol ID for this message type; the parser builds through this constructor, so
		// parsed instances carry it too.
		setProtocolID(30502);
		this.sourceApp = sourceApp;
		this.sourceAppName = sourceAppName;
		this.bindUserLoginId = bindUserLoginId;
		this.isBindAck = isBindAck;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(sourceApp);
		dest.writeString(sourceAppName);
		dest.writeString(bindUserLoginId);
		dest.writeString(bindUserLoginName);
		dest.writeString(bindUserLoginAvata);
		dest.writeString(bindUserRequestTime);
		dest.writeString(bindUserDeviceId);
		dest.writeString(hasBindAutoUserId);
		// Last value in the parcel, written as an int to match readInt in the Parcel constructor.
		dest.writeInt(isBindAck);
	}

	public String getBindUserDeviceId() {
		return bindUserDeviceId;
	}

	public String getBindUserLoginAvata() {
		return bindUserLoginAvata;
	}

	public String getBindUserLoginId() {
		return bindUserLoginId;
	}

	public String getBindUserLoginName() {
		return bindUserLoginName;
	}

	public String getBindUserRequestTime() {
		return bindUserRequestTime;
	}

	public String getHasBindAutoUserId() {
		return hasBindAutoUserId;
	}

	public int getIsBindAck() {
		return isBindAck;
	}

	public String getSourceApp() {
		return sourceApp;
	}

	public String getSourceAppName() {
		return sourceAppName;
	}

	public void setBindUserDeviceId(String bindUserDeviceId) {
		this.bindUserDeviceId = bindUserDeviceId;
	}

	public void setBindUserLoginAvata(String bindUserLoginAvata) {
		this.bindUserLoginAvata = bindUserLoginAvata;
	}

	public void setBindUserLoginId(String bindUserLoginId) {
		this.bindUserLoginId = bindUserLoginId;
	}

	public void setBindUserLoginName(String bindUserLoginName) {
		this.bindUserLoginName = bindUserLoginName;
	}

	public void setBindUserRequestTime(String bindUserRequestTime) {
		this.bindUserRequestTime = bindUserRequestTime;
	}

	public void setHasBindAutoUserId(String hasBindAutoUserId) {
		this.hasBindAutoUserId = hasBindAutoUserId;
	}

	public void setIsBindAck(int isBindAck) {
		this.isBindAck = isBindAck;
	}

	public void setSourceApp(String sourceApp) {
		this.sourceApp = sourceApp;
	}

	public void setSourceAppName(String sourceAppName) {
		this.sourceAppName = sourceAppName;
	}

}
