package com.beltenor.proxy.bt;

class BtPhoneManager$1$11 implements Runnable {
    final BtPhoneCallback outer;
    final Sms sms;

    BtPhoneManager$1$11(BtPhoneCallback outer, Sms sms) {
        this.outer = outer;
        this.sms = sms;
    }

    @Override
    public void run() {
        // Only one SMS listener is held. If it is not set, the new message is dropped.
        if (this.outer.manager.mOnSmsChangedListener != null) {
            this.outer.manager.mOnSmsChangedListener.onReceivedNewSms(this.sms);
        }
    }
}
