/*
 * Supplies powertrain loss data and records the battery state against range and the
 * charging-station state.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.PowerInfoData;

public interface EnergyInfoProvider {
    PowerInfoData getPowertrainLoss();

    void writeEnergyAtDistance(int remainElecPower, int estimateRange, int batPower, boolean isCharge);

    void writeChargingStationInfo(int chargeState, int batChargeMode);
}
