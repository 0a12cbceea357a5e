/*
 * Adds Wi-Fi signal and Wi-Fi on/off callbacks to the connection-change callback.
 */
package unnamed;

public interface NetworkStateListener extends ConnectListener{
    void onWifiSignalChange();//信号强度

    void onWifiDeviceStatus(boolean isActive);//wifi开关
}
