/*
 * Lazily creates one shared reader that asks the navigation proxy for a connection status code and
 * logs it before returning it. The code is -1 when the proxy service can't be reached or its call
 * fails.
 */
package unnamed;

import android.util.Log;

public class BtConnectStatusReader {
	private static BtConnectStatusReader instance;
	
	protected BtConnectStatusReader() {
	}
	
	public static BtConnectStatusReader getInstance2() {
        synchronized(BtConnectStatusReader.class) {
            if (instance == null) {
				// This is logged only once, on the call that creates the instance.
				Log.w("BtPhoneManager", "getInstance() mBtPhoneManager null !!!");
				instance = new BtConnectStatusReader();
            }   
            
            return instance;
        }   
    }

    public int getConnectStatus() {    
		int iConnectStatus = NaviProxyManager.getInstance().getConnectStatus();
		NaviLog.warn("BtPhoneManager", "getConnectStatu--old status=" + iConnectStatus);
        return iConnectStatus;
    }

	
	
}
