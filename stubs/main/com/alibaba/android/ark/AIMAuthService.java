// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: a user's login. Login asks the engine's token
// callback for a token; a non-empty token authenticates the user and puts the manager on line, so the
// server pushes to it (with a session cookie and the messages missed while off line); the user's manager
// on another device is kicked out. Listeners hear every status change.
package com.alibaba.android.ark;

import java.util.ArrayList;

/**
 * Login moves the status from CONNECTING to AUTHING and then AUTHED. A missing token callback, an
 * empty token or OnFailure reports OnGetAuthCodeFailed and returns to UNCONNECTED. setStatus
 * notifies only on a real change. Listeners are iterated over copies, so they may remove
 * themselves. Logout fails only while UNCONNECTED.
 */
public final class AIMAuthService {
    private final AIMManager manager;
    private final ArrayList<AIMAuthListener> listeners = new ArrayList<>();
    private AIMConnectionStatus status = AIMConnectionStatus.CS_UNCONNECTED;

    AIMAuthService(AIMManager manager) {
        this.manager = manager;
    }

    public void AddListener(AIMAuthListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void RemoveListener(AIMAuthListener listener) {
        listeners.remove(listener);
    }

    public void RemoveAllListeners() {
        listeners.clear();
    }

    public AIMConnectionStatus GetConnectionStatus() {
        return status;
    }

    public void Login() {
        if (status == AIMConnectionStatus.CS_AUTHED) {
            return;
        }
        setStatus(AIMConnectionStatus.CS_CONNECTING);
        for (AIMAuthListener listener : new ArrayList<>(listeners)) {
            listener.OnLocalLogin();
        }
        AIMAuthTokenCallback callback = manager.engine.settings.authTokenCallback;
        if (callback == null) {
            failed(AIMErrClientCode.AUTH_GET_TOKEN_CB_IS_NULL.getValue(), "no auth token callback");
            return;
        }
        setStatus(AIMConnectionStatus.CS_AUTHING);
        callback.OnCallback(manager.userId, new AIMAuthTokenGotCallback() {
            @Override
            public void OnSuccess(AIMAuthToken got) {
                if (got == null || got.accessToken == null || got.accessToken.isEmpty()) {
                    failed(AIMErrClientCode.AUTH_TOKEN_EMPTY.getValue(), "empty access token");
                    return;
                }
                AIMManager replaced = AIMLocalServer.setOnline(manager, true);
                if (replaced != null) {
                    replaced.authService.kickout("logged in on device " + manager.engine.settings.deviceId);
                }
                AIMEngine.log(1, "user " + manager.userId.uid + " authed");
                setStatus(AIMConnectionStatus.CS_AUTHED);
                String cookie = AIMLocalServer.newId("cookie_");
                for (AIMAuthListener listener : new ArrayList<>(listeners)) {
                    listener.OnMainServerCookieRefresh(cookie);
                }
                manager.msgService.deliverStored(AIMLocalServer.takeMissed(manager.userId));
            }

            @Override
            public void OnFailure(int code, String errorMsg) {
                failed(code, errorMsg);
            }
        });
    }

    public void Logout(AIMLogoutListener logoutListener) {
        if (status == AIMConnectionStatus.CS_UNCONNECTED) {
            logoutListener.OnFailure(AIMLocalServer.clientError(AIMErrClientCode.AUTH_NOT_AUTH_YET, "not logged in"));
            return;
        }
        goOffline();
        logoutListener.OnSuccess();
    }

    boolean isAuthed() {
        return status == AIMConnectionStatus.CS_AUTHED;
    }

    void kickout(String reason) {
        for (AIMAuthListener listener : new ArrayList<>(listeners)) {
            listener.OnKickout(reason);
        }
        goOffline();
    }

    void goOffline() {
        AIMLocalServer.setOnline(manager, false);
        setStatus(AIMConnectionStatus.CS_UNCONNECTED);
    }

    private void failed(int code, String errorMsg) {
        for (AIMAuthListener listener : new ArrayList<>(listeners)) {
            listener.OnGetAuthCodeFailed(code, errorMsg);
        }
        setStatus(AIMConnectionStatus.CS_UNCONNECTED);
    }

    private void setStatus(AIMConnectionStatus newStatus) {
        if (status == newStatus) {
            return;
        }
        status = newStatus;
        for (AIMAuthListener listener : new ArrayList<>(listeners)) {
            listener.OnConnectionStatusChanged(newStatus);
        }
    }
}
