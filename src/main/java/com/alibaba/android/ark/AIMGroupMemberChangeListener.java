package com.alibaba.android.ark;

import java.util.ArrayList;

/**
 * 群成员变更消息监听器
 */
public abstract class AIMGroupMemberChangeListener {

	/**
	 * 群添加成员回调
	 */
    public abstract void OnAddedMembers(ArrayList<AIMGroupMember> members);

	/**
	 * 群删除成员回调
	 */
    public abstract void OnRemovedMembers(ArrayList<AIMGroupMember> members);

	/**
	 * 群成员更新回调
	 */
    public abstract void OnUpdatedMembers(ArrayList<AIMGroupMember> members);
}
