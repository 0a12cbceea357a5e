/*
 * Callbacks for a sync server session: one when it starts, one when it ends.
 */
package com.alibaba.android.ark;

public abstract class AIMSyncPlusTopicEventListener {


    /**
     * OnStartSyncServer
     */
    public abstract void OnStartSyncServer();


    /**
     * OnEndSyncServer
     * @param end end
     */
    public abstract void OnEndSyncServer(boolean end);

}
