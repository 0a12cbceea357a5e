package com.alibaba.android.ark;

/**
 * The callback for get message.
 */
public abstract class AIMMsgGetMsgListener {

    /**
     * The callback for get message success.
     *
     * @param aimMessage
     *         the message entity
     */
    public abstract void OnSuccess(AIMMessage aimMessage);

    /**
     * The callback for get message failure.
     *
     * @param aimError
     *         the error data
     */
    public abstract void OnFailure(AIMError aimError);

}
