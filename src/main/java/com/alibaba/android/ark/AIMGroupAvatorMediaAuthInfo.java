/*
 * Holds one group cid as a serializable value object; the no-argument constructor leaves cid null
 * until the public field is set.
 */
package com.alibaba.android.ark;

/**
 * 群头像媒体认证结构定义
 */
public final class AIMGroupAvatorMediaAuthInfo implements java.io.Serializable {
	public String cid;

	public AIMGroupAvatorMediaAuthInfo(){
		
	}

	/**
	 * 构造函数
	 */
	public AIMGroupAvatorMediaAuthInfo(	String cid ) {
		this.cid = cid;
	}
	/**
	 * 获取群的cid
	 */
	public String getCid() {
		return cid;
	}

	
	private static final long serialVersionUID = -2779302182967531694L;

	/**
	 * With cid null, the output is AIMGroupAvatorMediaAuthInfo{cid=null}.
	 */
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("AIMGroupAvatorMediaAuthInfo{");
		stringBuilder.append("cid=");
		stringBuilder.append(this.cid);
		stringBuilder.append("}");
		return stringBuilder.toString();
	}
}
