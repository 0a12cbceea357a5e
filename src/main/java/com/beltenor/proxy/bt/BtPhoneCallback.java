/*
 * Bridges the phone service's binder callbacks to the manager. Most overrides log the event, then
 * wrap their arguments together with this callback in an event-specific Runnable and post it to
 * manager.mHandler, so the handling runs on the handler's thread instead of the binder thread the
 * call arrives on. The manager reference is the only state this class holds, and the runnables
 * receive this callback as their link back to it. A few update notifications are only logged, and
 * the onCarc methods do nothing.
 */
package com.beltenor.proxy.bt;

import java.util.List;

// Receives the service callbacks and forwards each one onto the manager's handler.
class BtPhoneCallback extends IBtPhoneCallback.Stub {
    /**
     * Set once in the constructor. Every forwarding method dereferences mHandler through it, so
     * the manager's handler must already exist when the service starts calling back, or the post
     * throws.
     */
    final BtPhoneManager manager;

    BtPhoneCallback(BtPhoneManager manager) {
        this.manager = manager;
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onHfpConnectionChanged(int state) {
        LogUtil.d("onHfpConnectionChanged:" + state);
        // Posting to a single handler queues the events, so the handler thread processes them one
        // at a time, in the order they were posted.
        this.manager.mHandler.post(new HfpConnectionChangedRunnable(this, state));
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onA2dpConnectionChanged(int state) {
        LogUtil.d("onA2dpConnectionChanged:" + state);
        this.manager.mHandler.post(new A2dpConnectionChangedRunnable(this, state));
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onConnectRequest(String id, String localName, int major, int minor) {
        LogUtil.d("onConnectRequest:" + id + "," + localName);
        this.manager.mHandler.post(new ConnectRequestRunnable(this, id, localName, major, minor));
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onPairingRequest(String id, String localName, String pin, boolean simplePaired) {
        // The pairing pin is written to the debug log before the request is posted.
        LogUtil.d("onPairingRequest:" + id + "," + pin);
        this.manager.mHandler.post(new PairingRequestRunnable(this, id, localName, pin, simplePaired));
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onPairingResult(String address, int result) {
        LogUtil.d("onPairingResult:" + address + "," + result);
        this.manager.mHandler.post(new PairingResultRunnable(this, address, result));
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onPowerChanged(int statue) {
        LogUtil.d("onPowerChanged:" + statue);
        this.manager.mHandler.post(new PowerChangedRunnable(this, statue));
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onContactDBStateChanged(boolean downloaded) {
        LogUtil.d("onContactDBStateChanged:" + downloaded);
        this.manager.mHandler.post(new ContactDBStateChangedRunnable(this, downloaded));
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onCallLogStateChanged(int downloaded) {
        LogUtil.d("onCallLogStateChanged:" + downloaded);
        this.manager.mHandler.post(new CallLogStateChangedRunnable(this, downloaded));
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onDeviceFound(BtDevice device) {
        // Unlike most events, this one is not logged. Device discovery, download progress,
        // battery, signal and mode callbacks all post without a log line.
        this.manager.mHandler.post(new DeviceFoundRunnable(this, device));
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onDeviceUpdate() {
        LogUtil.d("onDeviceUpdate");
        this.manager.mHandler.post(new DeviceUpdateRunnable(this));
    }

    /**
     * Only logged: the state argument is neither logged nor forwarded, so the manager never sees
     * this event.
     */
    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onUpdateContactState(int state) {
        LogUtil.d("onUpdateContactState");
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onContactDownloadProgressChanged(int count, int max) {
        // Count and max arrive as two raw ints and no ratio is computed here, so a count of 50
        // with a max of 200 reaches the runnable as 50 and 200.
        this.manager.mHandler.post(new ContactDownloadProgressChangedRunnable(this, count, max));
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onContactDownloadProgressChangedSimAndPhone(int simcount, int phonecount, int max) {
        this.manager.mHandler.post(new ContactDownloadProgressSimAndPhoneRunnable(this, simcount, phonecount, max));
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onContactChanged() {
        LogUtil.d("onContactChanged");
        this.manager.mHandler.post(new ContactChangedRunnable(this));
    }

    /**
     * Like onUpdateCallLog, onUpdateCallLogState and onUpdateSms, this notification is only logged
     * and produces no handler work.
     */
    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onUpdateContact() {
        LogUtil.d("onUpdateContact");
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onUpdateCallLog() {
        LogUtil.d("onUpdateCallLog");
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onUpdateCallLogState(int state) {
        LogUtil.d("onUpdateCallLogState:" + state);
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onCallLogChanged() {
        this.manager.mHandler.post(new CallLogChangedRunnable(this));
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onMetaDataChanged(A2dpMetaData metaData) {
        // PlayStatus is read for the log before posting, so a null metaData throws here and no
        // runnable is posted.
        LogUtil.d("onMetaDataChanged:" + metaData.PlayStatus);
        this.manager.mHandler.post(new MetaDataChangedRunnable(this, metaData));
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onReceivedNewSms(Sms sms) {
        LogUtil.d("onReceivedNewSms");
        this.manager.mHandler.post(new NewSmsRunnable(this, sms));
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onUpdateSms() {
        LogUtil.d("onUpdateSms");
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onCallStateChanged(List<Contact> conplete, List<Contact> uncomplete) {
        LogUtil.d("onCallStateChanged");
        // CallStateChangedRunnable takes uncomplete before conplete, the reverse of this method's
        // parameter order, so both sides must be kept in step when either is edited.
        this.manager.mHandler.post(new CallStateChangedRunnable(this, uncomplete, conplete));
    }

    public void onCarcBtInitStatusChange(int statue) {
    }

    public void onCarcBtCallStatusChange(int statue) {
    }

    public void onCarcBtAudioStatusChange(int statue) {
    }

    public void onCarcBtSppStatusChange(int statue) {
    }

    public void onCarcBLEStatusChange(int statue) {
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onScoChanged(boolean connected) {
        LogUtil.d("onScoChanged");
        this.manager.mHandler.post(new ScoChangedRunnable(this, connected));
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onMusicStop() {
        LogUtil.d("onMusicStop");
        this.manager.mHandler.post(new MusicStopRunnable(this));
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onMusicPlay() {
        LogUtil.d("onMusicPlay");
        this.manager.mHandler.post(new MusicPlayRunnable(this));
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onMusicPause() {
        LogUtil.d("onMusicPause");
        this.manager.mHandler.post(new MusicPauseRunnable(this));
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onStreamChanged(boolean connected) {
        LogUtil.d("onStreamChanged");
        this.manager.mHandler.post(new StreamChangedRunnable(this, connected));
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onMusicProgress(long position, long duration) {
        LogUtil.d("onMusicProgress");
        this.manager.mHandler.post(new MusicProgressRunnable(this, position, duration));
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onBatteryIndicatorChanged(int batteryStatus, int batteryLevel, int batteryBars) {
        // The status, level and bar values are passed through unchanged and in the same order,
        // with no logging.
        this.manager.mHandler.post(new BatteryIndicatorChangedRunnable(this, batteryStatus, batteryLevel, batteryBars));
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onSignalStrengthChanged(int signalStrength, int signalStrengthLevel, int signalStrengthBars) {
        this.manager.mHandler.post(new SignalStrengthChangedRunnable(this, signalStrength, signalStrengthLevel, signalStrengthBars));
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onRepeatModeChanged(int mode) {
        // Repeat and shuffle modes are forwarded as raw ints; interpreting them is left entirely
        // to the runnables.
        this.manager.mHandler.post(new RepeatModeChangedRunnable(this, mode));
    }

    @Override // com.beltenor.proxy.bt.IBtPhoneCallback
    public void onShuffleModeChanged(int mode) {
        this.manager.mHandler.post(new ShuffleModeChangedRunnable(this, mode));
    }
}
