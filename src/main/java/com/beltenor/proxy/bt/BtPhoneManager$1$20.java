package com.beltenor.proxy.bt;

class BtPhoneManager$1$20 implements Runnable {
    final BtPhoneManager$1 outer;
    final boolean connected;

    BtPhoneManager$1$20(BtPhoneManager$1 outer, boolean connected) {
        this.outer = outer;
        this.connected = connected;
    }

    @Override
    public void run() {
        // Only one SCO listener is held. If it is not set, the connection change is dropped.
        if (this.outer.this$0.mOnScoChangedListener != null) {
            this.outer.this$0.mOnScoChangedListener.onScoChanged(this.connected);
        }
    }
}
