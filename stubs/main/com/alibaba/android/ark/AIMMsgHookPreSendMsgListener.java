// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: type only (named by AIMMsgServiceHook).
package com.alibaba.android.ark;

public abstract class AIMMsgHookPreSendMsgListener {
}
