// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: receiver of the SDK's log lines.
package com.alibaba.android.ark;

public abstract class AIMLogHandler {
    public abstract void OnLog(int logLevel, String logContent);
}
