package com.alibaba.android.ark;

import java.util.ArrayList;

/**
 * The callback for batch get local message.
 */
public abstract class AIMMsgGetLocalMsgsListener {

    /**
     * The callback for batch get local message success.
     *
     * @param aimMessagesList
     *         the message entity list
     */
    public abstract void OnSuccess(ArrayList<AIMMessage> aimMessagesList);

    /**
     * The callback for batch get local message failure.
     *
     * @param aimError
     *         the error data
     */
    public abstract void OnFailure(AIMError aimError);

}
