package com.alibaba.android.ark;

import java.util.ArrayList;

/** 通过关键字搜索群组会话的结果回调 */
public abstract class AIMSearchGroupByNameListener {


    /**
     * Success
     * @param conversations 满足搜索条件的会话
     */
    public abstract void OnSuccess(ArrayList<AIMConversation> conversations, int total);


    /**
     * Failure
     * @param error 错误
     */
    public abstract void OnFailure(AIMError error);

}
