package com.alibaba.android.ark;

import java.util.ArrayList;

/**
 * 群获取本地群成员回调
 */
public abstract class AIMGroupListLocalMemberListener {

	/**
	 * 成功回调
	 */
    public abstract void OnSuccess(ArrayList<AIMGroupMember> members);

	/**
	 * 失败回调
	 */
    public abstract void OnFailure(AIMError error);
}
