/*
 * Describes one member given at group creation: its user info plus a role that defaults to
 * GROUP_MEMBER_ROLE_NORMAL.
 */
package com.alibaba.android.ark;

/**
 * 群创建时群成员初始结构定义
 */
public final class AIMGroupInitMember implements java.io.Serializable {
	public AIMGroupUserInfo user;
	public AIMGroupMemberRole role = AIMGroupMemberRole.GROUP_MEMBER_ROLE_NORMAL;

	public AIMGroupInitMember(){
		
	}

	/**
	 * 构造函数
	 */
	public AIMGroupInitMember(AIMGroupUserInfo user, AIMGroupMemberRole role) {
		this.user = user;
		// A null role keeps the NORMAL default instead of clearing it, so new
		// AIMGroupInitMember(u, null).getRole() yields GROUP_MEMBER_ROLE_NORMAL.
		if ( role != null ) this.role = role;
	}
	/**
	 * 获取群成员角色（请参考AIMGroupMemberRole说明）
	 */
	public AIMGroupMemberRole getRole() {
		return role;
	}
	/**
	 * 获取群成员信息
	 */
	public AIMGroupUserInfo getUser() {
		return user;
	}

	
	private static final long serialVersionUID = 8042240356255744274L;

	/**
	 * An instance from the no-argument constructor prints user=null, while role still shows the
	 * default.
	 */
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("AIMGroupInitMember{");
		stringBuilder.append("user=");
		stringBuilder.append(this.user);
		stringBuilder.append(",");
		stringBuilder.append("role=");
		stringBuilder.append(this.role);
		stringBuilder.append("}");
		return stringBuilder.toString();
	}
}
