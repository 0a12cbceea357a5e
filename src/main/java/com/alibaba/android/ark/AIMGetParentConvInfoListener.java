package com.alibaba.android.ark;

import java.util.ArrayList;

/**
 * 查询父会话的配置信息，监听器
 */
public abstract class AIMGetParentConvInfoListener {

	/**
	 * 成功回调
	 */
    public abstract void OnSuccess(ArrayList<AIMParentConversationInfo> conversationPropertyList);

	/**
	 * 失败回调
	 */
    public abstract void OnFailure(AIMError error);
}
