/*
 * Exposes system-level info and actions: hardware MAC, permission requests and their results,
 * night mode and light status-bar mode, the minimum cover display time, system screen insets, USB
 * update paths and travel-share phone entries.
 */
package unnamed;

import com.autonavi.amapauto.jni.constant.AdaptorTypeDef;
import com.autonavi.amapauto.user.UserPhone;

import java.util.List;

public interface SystemInfoProvider {
    String getMacFromHardware();

    void requestPermissions(String[] permissions);

    void requestPermissionsResult(String[] permissions, int[] grantResults);

    void notifyNightModeChange(boolean isNightMode);

    boolean setSystemUiLightMode(@AdaptorTypeDef.SystemUiType int statusBar, boolean isLightMode);

    int getMinmumCoverDisplayTime();

    DysmorphismInsets getSystemDysmorphismInfo();

    List<String> getUsbUpdataPath();

    List<UserPhone> getTravelSharePhoneAddress();
}
