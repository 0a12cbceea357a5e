/*
 * Reports vehicle status: cruising distance, oil type, a QR enable flag, network state and
 * enterprise user info.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.CarEnterpriseUserInfoData;

public interface CarStatusProvider {
    int getCruisingDis();

    int getOilType();

    boolean isQREnableFlag();

    int getNetWorkState();

    CarEnterpriseUserInfoData getCarEnterpriseUserInfo();
}
