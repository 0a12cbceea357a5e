package com.alibaba.android.ark;

/**
 * The callback for get local message.
 */
public abstract class AIMMsgGetLocalMsgListener {

    /**
     * The callback for get local message success.
     *
     * @param aimMessage
     *         the message entity
     */
    public abstract void OnSuccess(AIMMessage aimMessage);

    /**
     * The callback for get local message failure.
     *
     * @param aimError
     *         the error data
     */
    public abstract void OnFailure(AIMError aimError);

}
