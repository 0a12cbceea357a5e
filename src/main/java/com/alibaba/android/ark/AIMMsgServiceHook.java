/*
 * Abstract hook with three checks on messages before sending, querying or receiving; only the send
 * check reports back through a listener.
 */
package com.alibaba.android.ark;

import java.util.ArrayList;

public abstract class AIMMsgServiceHook {
	public abstract void PreSendMessage(AIMMessage msg, AIMMsgHookPreSendMsgListener listener); //检查发送消息
    public abstract ArrayList<AIMMessage> PreQueryMessage(ArrayList<AIMMessage> msgs);//检查查询消息
    public abstract ArrayList<AIMMessage> PreReceiveMessage(ArrayList<AIMMessage> msgs);//检查接收到的消息
}
