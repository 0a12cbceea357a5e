/*
 * Receives encoded data through EncodeOptions callbacks and forwards it to an RtpSessionManager
 * created at construction. The constructor creates the manager and posts its session open, then
 * enables sending, so onEncodedData passes data on only after that point. onRelease closes the
 * session.
 */
package unnamed;

import com.autonavi.amapauto.utils.Logger;

public class SendDataManager implements EncodeOptions {
    public final String tag = "SendDataManager";
    private static final int INIT = 5;
    private int state = INIT;
    private RtpSessionManager sessionManager;
    private boolean canSend = false;

    public SendDataManager(SessionConfig config) {
        this.init(config);
        enableSending();
    }

    public void enableSending() {
        canSend = true;
    }

    public void init(SessionConfig config) {
        if (this.state != INIT) {
            return;
        }
        sessionManager = new RtpSessionManager(config);
        sessionManager.start();
    }

    @Override
    public void onEncodedData(byte[] data) {
        if (DebugConfig.enabled) {
            Logger.d("SendDataManager", " Communication onSendNalData isCanSend = " + canSend);
        }
        // Data that arrives before enableSending is dropped, not queued.
        if (this.canSend == false) {
            return;
        }
        try {
            if (this.state != INIT) {
                return;
            }
            // Exceptions from forwarding are only logged, so the encoder's callback never sees
            // them.
            sessionManager.sendData(data);
        } catch (Exception e) {
            if (DebugConfig.enabled) {
                Logger.d("SendDataManager", " Communication onSendNalData e = " + e.toString());
            }
        }
    }

    @Override
    public void onRelease() {
        if (sessionManager != null) {
            sessionManager.stop();
        }
    }
}
