package com.alibaba.android.ark;

/**
 * The callback for delete message.
 */
public abstract class AIMMsgDeleteMsgListener {

    /**
     * The callback for delete message success.
     */
    public abstract void OnSuccess();

    /**
     * The callback for delete message failure.
     *
     * @param aimError
     *         the error data
     */
    public abstract void OnFailure(AIMError aimError);

}
