package com.alibaba.android.ark;

import java.util.ArrayList;

/** 对单聊或群聊基于关键字搜索的本地数据进行查询，完成上聊后直接通过 AIMSearchConversationResult 获取符合条件的第一条数据及其范围，通过数据与范围可以实现上聊列表中内容的高亮 */
public abstract class AIMSearchConvByContentListener {


    /**
     * Success
     * @param search_conversation_result 搜索结果
     */
    public abstract void OnSuccess(ArrayList<AIMSearchConversationResult> search_conversation_result, int total);


    /**
     * Failure
     * @param error 错误
     */
    public abstract void OnFailure(AIMError error);

}
