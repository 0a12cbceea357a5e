/*
 * Carries a leave-group notice: the cid of the group left and the nick of the operator, both plain
 * strings that the no-argument constructor leaves null.
 */
package com.alibaba.android.ark;

/**
 * 群退群通知结构定义
 */
public final class AIMGroupLeave implements java.io.Serializable {
	public String operatorNick;
	public String cid;

	public AIMGroupLeave(){
		
	}

	/**
	 * 构造函数
	 */
	public AIMGroupLeave(String operatorNick, String cid) {
		this.operatorNick = operatorNick;
		this.cid = cid;
	}
	/**
	 * 获取退群的群cid
	 */
	public String getCid() {
		return cid;
	}
	
	/***
	 * 获取退出群操作人nick
	 */
	public String getOperatorNick(){
		return operatorNick;
	}

	
	private static final long serialVersionUID = -3687030329365474423L;

	/**
	 * Fields appear with operatorNick before cid, as in AIMGroupLeave{operatorNick=null,cid=null}
	 * for an empty instance.
	 */
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("AIMGroupLeave{");
		stringBuilder.append("operatorNick=");
		stringBuilder.append(this.operatorNick);
		stringBuilder.append(",");
		stringBuilder.append("cid=");
		stringBuilder.append(this.cid);
		stringBuilder.append("}");
		return stringBuilder.toString();
	}
}
