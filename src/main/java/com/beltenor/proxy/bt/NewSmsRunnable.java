package com.beltenor.proxy.bt;

class NewSmsRunnable implements Runnable {
    final BtPhoneCallback callback;
    final Sms sms;

    NewSmsRunnable(BtPhoneCallback callback, Sms sms) {
        this.callback = callback;
        this.sms = sms;
    }

    @Override
    public void run() {
        // Only one SMS listener is held. If it is not set, the new message is dropped.
        if (this.callback.manager.mOnSmsChangedListener != null) {
            this.callback.manager.mOnSmsChangedListener.onReceivedNewSms(this.sms);
        }
    }
}
