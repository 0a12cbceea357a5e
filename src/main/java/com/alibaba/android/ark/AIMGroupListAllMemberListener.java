package com.alibaba.android.ark;

import java.util.ArrayList;

/**
 * 群获取成员回调
 */
public abstract class AIMGroupListAllMemberListener {

	/**
	 * 刷新数据回调
	 */
    public abstract void OnRefresh(ArrayList<AIMGroupMember> members);

	/**
	 * 本地数据回调
	 */
    public abstract void OnLocal(ArrayList<AIMGroupMember> members);

	/**
	 * 失败回调
	 */
    public abstract void OnFailure(AIMError error);
}
