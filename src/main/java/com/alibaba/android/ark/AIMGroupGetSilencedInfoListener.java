package com.alibaba.android.ark;

/**
 * 查询禁言状态异步消息回调
 */
public abstract class AIMGroupGetSilencedInfoListener {

	/**
	 * 成功回调
	 */
    public abstract void OnSuccess(AIMGroupSilencedInfo silencedInfo);

	/**
	 * 失败回调
	 */
    public abstract void OnFailure(AIMError error);
}
