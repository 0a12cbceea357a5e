package com.alibaba.android.ark;

import java.util.ArrayList;

/**
 * 添加群成员异步消息回调
 */
public abstract class AIMGroupAddMembersListener {

	/**
	 * 成功回调
	 */
    public abstract void OnSuccess(ArrayList<AIMGroupMember> members);

	/**
	 * 失败回调
	 */
    public abstract void OnFailure(AIMError error);
}
