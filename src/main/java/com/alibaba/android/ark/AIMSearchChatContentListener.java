/*
 * Callback base for a chat content search: success gives the result list and a count, and failure
 * gives an AIMError.
 */
package com.alibaba.android.ark;

import java.util.ArrayList;

public abstract class AIMSearchChatContentListener {
    public abstract void OnSuccess(ArrayList<AIMSearchChatResult> result, int count);
    public abstract void OnFailure(AIMError error);
}
