package com.alibaba.android.ark;

/**
 * 创建讨论组异步消息回调
 */
public abstract class AIMGroupCreateGroupConvListener {

	/**
	 * 成功回调
	 */
	public abstract void OnSuccess(AIMConversation conv);

	/**
	 * 失败回调
	 */
	public abstract void OnFailure(AIMError error);
}
