package com.alibaba.android.ark;

import java.util.ArrayList;

/**
 * 获取群管理员异步消息回调
 */
public abstract class AIMGroupListAllAdminsListener {

	/**
	 * 成功回调
	 */
    public abstract void OnSuccess(ArrayList<AIMGroupMember> admins);

	/**
	 * 失败回调
	 */
    public abstract void OnFailure(AIMError error);
}
