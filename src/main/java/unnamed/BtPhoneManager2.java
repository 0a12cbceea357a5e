package unnamed;

import android.util.Log;

public class BtPhoneManager2 {
	private static BtPhoneManager2 instance;
	
	protected BtPhoneManager2() {
	}
	
	/**
	 * The instance is created lazily under the class lock. The warning is logged only on first
	 * creation.
	 */
	public static BtPhoneManager2 getInstance2() {
        synchronized(BtPhoneManager2.class) {
            if (instance == null) {
				Log.w("BtPhoneManager", "getInstance() mBtPhoneManager null !!!");
				instance = new BtPhoneManager2();
            }   
            
            return instance;
        }   
    }

    /**
     * Delegates to NaviProxyManager. A result of -1 means the navi service is unavailable or the
     * call failed.
     */
    public int getConnectStatus() {    
		int iConnectStatus = NaviProxyManager.getInstance().getConnectStatus();
		NaviLog.warn("BtPhoneManager", "getConnectStatu--old status=" + iConnectStatus);
        return iConnectStatus;
    }

	
	
}
