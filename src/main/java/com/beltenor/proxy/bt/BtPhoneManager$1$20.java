package com.beltenor.proxy.bt;

class BtPhoneManager$1$20 implements Runnable {
    final BtPhoneCallback outer;
    final boolean connected;

    BtPhoneManager$1$20(BtPhoneCallback outer, boolean connected) {
        this.outer = outer;
        this.connected = connected;
    }

    @Override
    public void run() {
        // Only one SCO listener is held. If it is not set, the connection change is dropped.
        if (this.outer.manager.mOnScoChangedListener != null) {
            this.outer.manager.mOnScoChangedListener.onScoChanged(this.connected);
        }
    }
}
