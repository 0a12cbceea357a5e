/*
 * Bundles the inputs for creating a group conversation: member user ids, title, icon, business
 * type, two string maps, operator nick and parent cid. All fields are public and mutable, so
 * callers can fill them through the full constructor or one by one after the no-argument
 * constructor. Getters hand back the stored references, and toString lists every field in
 * declaration order.
 */
package com.alibaba.android.ark;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 群会话创建参数
 */
public final class AIMGroupCreateGroupConvParam implements java.io.Serializable {
	public ArrayList<AIMUserId> uids;
	public String title;
	public String icon;
	public String bizType;
	public HashMap<String, String> ext;
	public HashMap<String, String> ctx;
	public String operatorNick;
	public String parentId;

	public AIMGroupCreateGroupConvParam(){
		
	}

	/**
	 * 构造函数
	 */
	public AIMGroupCreateGroupConvParam(ArrayList<AIMUserId> uids, String title, String icon, String bizType, HashMap<String, String> ext, HashMap<String, String> ctx, String operatorNick,
			String parentId) {
		this.uids = uids;
		this.title = title;
		this.icon = icon;
		this.bizType = bizType;
		this.ext = ext;
		this.ctx = ctx;
		this.operatorNick = operatorNick;
		this.parentId = parentId;
	}
	/**
	 * 获取群成员用户ID数组
	 */
	public ArrayList<AIMUserId> getUids() {
		return uids;
	}
	/**
	 * 获取群聊title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * 获取群icon
	 */
	public String getIcon() {
		return icon;
	}
	/**
	 * 获取群聊 bizType
	 */
	public String getBizType() {
		return bizType;
	}
	/**
	 * 获取群聊带的扩展属性
	 */
	public HashMap<String, String> getExt() {
		return ext;
	}
	/**
	 * 获取群聊会话的上下文
	 */
	public HashMap<String, String> getCtx() {
		return ctx;
	}
	/***
	 * 获取操作者nick
	 */
	public String getOperatorNick() {
		return operatorNick;
	}
	
	/***
	 * 获取当前群聊的父群聊CID
	 */
	public String getParentId(){
		return parentId;
	}

	
	/**
	 * Fixed so serialized forms stay readable; changing it makes Java deserialization of streams
	 * written with this value fail.
	 */
	private static final long serialVersionUID = -8467097511791771960L;

	/**
	 * Null fields print as null, so an instance from the no-argument constructor yields
	 * uids=null,title=null and so on inside the braces.
	 */
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("AIMGroupCreateGroupConvParam{");
		stringBuilder.append("uids=");
		stringBuilder.append(this.uids);
		stringBuilder.append(",");
		stringBuilder.append("title=");
		stringBuilder.append(this.title);
		stringBuilder.append(",");
		stringBuilder.append("icon=");
		stringBuilder.append(this.icon);
		stringBuilder.append(",");
		stringBuilder.append("bizType=");
		stringBuilder.append(this.bizType);
		stringBuilder.append(",");
		stringBuilder.append("ext=");
		stringBuilder.append(this.ext);
		stringBuilder.append(",");
		stringBuilder.append("ctx=");
		stringBuilder.append(this.ctx);
		stringBuilder.append(",");
		stringBuilder.append("operatorNick=");
		stringBuilder.append(this.operatorNick);
		stringBuilder.append(",");
		stringBuilder.append("parentId=");
		stringBuilder.append(this.parentId);
		stringBuilder.append("}");
		return stringBuilder.toString();
	}
}
