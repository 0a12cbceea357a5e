/*
 * Callback contract for authentication events: connection status, kickout, local login, cookie
 * refresh, device online state and auth-code failures. Concrete subclasses must implement every
 * method.
 */
package com.alibaba.android.ark;

public abstract class AIMAuthListener {
    public abstract void OnConnectionStatusChanged(AIMConnectionStatus status);
    public abstract void OnKickout(String reason);
    public abstract void OnLocalLogin();
    public abstract void OnMainServerCookieRefresh(String cookie);
    public abstract void OnDeviceStatus(int cloudOnlineStatus, int cloudOfflineReason, int mobileStatus, long cloudOfflineTimestamp);
    public abstract void OnGetAuthCodeFailed(int errCode, String errMsg);
}
