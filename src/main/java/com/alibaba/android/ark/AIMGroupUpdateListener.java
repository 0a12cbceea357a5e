package com.alibaba.android.ark;

/**
 * 群属性更新接口。
 */
public abstract class AIMGroupUpdateListener {
    /**
     * 调用成功
     */
    public abstract void OnSuccess();

    /**
     * 调用失败
     * @param error 异常原因描述
     */
    public abstract void OnFailure(AIMError error);
}
