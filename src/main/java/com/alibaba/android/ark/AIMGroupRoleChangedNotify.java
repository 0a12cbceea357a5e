/*
 * Carries a role-change notice for a group: the group cid, the role now applied, and the list of
 * affected user ids. The role starts as GROUP_MEMBER_ROLE_NORMAL, and the list is stored and
 * returned by reference without copying.
 */
package com.alibaba.android.ark;

import java.util.ArrayList;

/**
 * 群成员角色变更通知结构定义
 */
public final class AIMGroupRoleChangedNotify implements java.io.Serializable {
	public String cid;
	public AIMGroupMemberRole role = AIMGroupMemberRole.GROUP_MEMBER_ROLE_NORMAL;
	public ArrayList<AIMUserId> uids;

	public AIMGroupRoleChangedNotify(){
		
	}

	/**
	 * 构造函数
	 */
	public AIMGroupRoleChangedNotify(String cid, AIMGroupMemberRole role, ArrayList<AIMUserId> uids) {
		this.cid = cid;
		// Passing a null role leaves the NORMAL default rather than storing null.
		if ( role != null ) this.role = role;
		this.uids = uids;
	}
	/**
	 * 群操作的cid
	 */
	public String getCid() {
		return cid;
	}
	/**
	 * 群成员角色（请参考AIMGroupMemberRole说明）
	 */
	public AIMGroupMemberRole getRole() {
		return role;
	}
	/**
	 * 群角色变更通知涉及的群成员id数组
	 */
	public ArrayList<AIMUserId> getUids() {
		return uids;
	}

	
	private static final long serialVersionUID = -1558160197244577025L;

	/**
	 * A null uids list prints as uids=null rather than as an empty list.
	 */
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("AIMGroupRoleChangedNotify{");
		stringBuilder.append("cid=");
		stringBuilder.append(this.cid);
		stringBuilder.append(",");
		stringBuilder.append("role=");
		stringBuilder.append(this.role);
		stringBuilder.append(",");
		stringBuilder.append("uids=");
		stringBuilder.append(this.uids);
		stringBuilder.append("}");
		return stringBuilder.toString();
	}
}
