package com.alibaba.android.ark;

/**
 * The callback for decrypting message.
 */
public abstract class AIMMsgDecryptMsgListener {

    /**
     * The callback for decrypt success.
     */
    public abstract void OnSuccess();

    /**
     * The callback for decrypt failure.
     *
     * @param aimError
     *         the error data
     */
    public abstract void OnFailure(AIMError aimError);
}
