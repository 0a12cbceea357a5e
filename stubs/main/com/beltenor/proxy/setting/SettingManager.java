// Stand-in for the vendor setting manager (the car's settings host: car type, customer id, cluster
// status, the offline config file): it answers a car with none configured (empty names, 0, null).
package com.beltenor.proxy.setting;

public class SettingManager {
    private static SettingManager sInstance;

    private String mCurCarType = "";
    private String mCustomerId = "";
    private int mClusterStatus;
    private byte[] mOffLine;
    private String mTbox4GConfigInfo;

    public static synchronized SettingManager getInstance() {
        if (sInstance == null) {
            sInstance = new SettingManager();
        }
        return sInstance;
    }

    public String getCurCarType() {
        return mCurCarType;
    }

    public String getCustomerId() {
        return mCustomerId;
    }

    public int getClusterStatus() {
        return mClusterStatus;
    }

    public byte[] getOffLineFromFile() {
        return mOffLine;
    }

    public String getTBOX4GConfigInfo() {
        return mTbox4GConfigInfo;
    }

}
