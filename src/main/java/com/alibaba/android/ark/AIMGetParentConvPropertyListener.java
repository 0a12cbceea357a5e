package com.alibaba.android.ark;

/**
 * 获取父会话属性，监听器
 */
public abstract class AIMGetParentConvPropertyListener {

	/**
	 * 成功回调
	 */
    public abstract void OnSuccess(String keyVal);

	/**
	 * 失败回调
	 */
    public abstract void OnFailure(AIMError error);
}
