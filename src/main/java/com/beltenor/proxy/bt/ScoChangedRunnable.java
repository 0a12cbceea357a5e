package com.beltenor.proxy.bt;

class ScoChangedRunnable implements Runnable {
    final BtPhoneCallback callback;
    final boolean connected;

    ScoChangedRunnable(BtPhoneCallback callback, boolean connected) {
        this.callback = callback;
        this.connected = connected;
    }

    @Override
    public void run() {
        // Only one SCO listener is held. If it is not set, the connection change is dropped.
        if (this.callback.manager.mOnScoChangedListener != null) {
            this.callback.manager.mOnScoChangedListener.onScoChanged(this.connected);
        }
    }
}
