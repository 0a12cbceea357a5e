package com.beltenor.proxy.bt;

class BtPhoneManager$1$11 implements Runnable {
    final BtPhoneManager$1 outer;
    final Sms sms;

    BtPhoneManager$1$11(BtPhoneManager$1 outer, Sms sms) {
        this.outer = outer;
        this.sms = sms;
    }

    @Override
    public void run() {
        // Only one SMS listener is held. If it is not set, the new message is dropped.
        if (this.outer.this$0.mOnSmsChangedListener != null) {
            this.outer.this$0.mOnSmsChangedListener.onReceivedNewSms(this.sms);
        }
    }
}
