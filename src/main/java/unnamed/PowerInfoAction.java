/*
 * Collects battery, consumption and vehicle figures from a system intent into a PowerInfoData,
 * then copies them into an RspCarEnergyInfoModel. In test mode the powertrain-loss table comes
 * from a semicolon-separated intent string. Otherwise, a PowerInfoData read from ChannelManager,
 * when present, replaces the intent-built one entirely. When the 480 version gate passes, execute
 * sends the model; on older versions it passes the PowerInfoData to the native setter only if its
 * battery energy is non-negative. The model-only constructor leaves PowerInfoData null, so that
 * action only logs an error on the legacy path.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.PowerInfoData;
import com.autonavi.amapauto.jni.protocol.data.PowertrainLoss;
import com.autonavi.amapauto.protocol.model.client.RspCarEnergyInfoModel;
import com.autonavi.amapauto.protocol.model.item.PowertrainLossInfo;
import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PowerInfoAction extends BaseProtocolAction {
    /**
     * This is null when the action is built from a model, and the legacy execute path requires it.
     */
    private PowerInfoData powerInfoData;
    
    /**
     * The model sent on the newer path. The intent constructor fills it from powerInfoData after
     * any override.
     */
    private RspCarEnergyInfoModel energyInfoModel;
    
    public PowerInfoAction() {
    }
    
    public PowerInfoAction(Intent intent) {
        // -1.0 marks a missing battery-energy reading. The legacy path skips the native call for
        // any negative value, so an intent without this extra is never forwarded there.
        double batteryEnergy = intent.getDoubleExtra("INITIAL_HV_BATTENERGY", -1.0D);
        Logger.d("PowerInfoAction", "batteryPercent = {?}", batteryEnergy);
        boolean isCharging = intent.getBooleanExtra("IS_CHARGE", false);
        Logger.d("PowerInfoAction", "isCharging = {?}", Boolean.valueOf(isCharging));
        int driveMode = intent.getIntExtra("CUR_DRIVE_MODE", 0);
        Logger.d("PowerInfoAction", "driveMode = {?}", Integer.valueOf(driveMode));
        // Defaults to -1.0 when the extra is absent, and is passed on unchanged.
        double maxBatteryEnergy = intent.getDoubleExtra("MAX_BATT_ENERGY", -1.0D);
        Logger.d("PowerInfoAction", "maxBatteryEnergy = {?}", Double.valueOf(maxBatteryEnergy));
        int weight = intent.getIntExtra("VEHICLE_WEIGHT", 0);
        Logger.d("PowerInfoAction", "weight = {?}", Integer.valueOf(weight));
        int lowEnergyAlert = intent.getIntExtra("LOW_ENERGY_ALERT", 0);
        Logger.d("PowerInfoAction", "lowEnerygyAlert = {?}", Integer.valueOf(lowEnergyAlert));
        int rangeDistance = intent.getIntExtra("RANGE_DIST", 0);
        Logger.d("PowerInfoAction", "rangeDistance = {?}", Integer.valueOf(rangeDistance));
        int energyUnit = intent.getIntExtra("ENERGY_UNIT", 1);
        Logger.d("PowerInfoAction", "enerygyUnit = {?}", Integer.valueOf(energyUnit));
        // Top speed defaults to 120 when its extra is absent, just as energy unit above defaults
        // to 1.
        int topSpeed = intent.getIntExtra("TOP_SPEED", 120);
        Logger.d("PowerInfoAction", "maxSpeed = {?}", Integer.valueOf(topSpeed));
        double[] slopeCostList = intent.getDoubleArrayExtra("SLOPE_COSTLIST");
        Logger.d("PowerInfoAction", "slopeCostList = {?}", Arrays.toString(slopeCostList));
        double[] speedCostList = intent.getDoubleArrayExtra("SPEED_COSTLIST");
        Logger.d("PowerInfoAction", "speedCostList = {?}", Arrays.toString(speedCostList));
        double[] transCostList = intent.getDoubleArrayExtra("TRANS_COSTLIST");
        Logger.d("PowerInfoAction", "transCostList = {?}", Arrays.toString(transCostList));
        double[] curveCostList = intent.getDoubleArrayExtra("CURVE_COSTLIST");
        Logger.d("PowerInfoAction", "curveCostList = {?}", Arrays.toString(curveCostList));
        double auxCost = intent.getDoubleExtra("AUX_COST", 0.0D);
        Logger.d("PowerInfoAction", "auxCost = {?}", Double.valueOf(auxCost));
        double ferryrateCost = intent.getDoubleExtra("FERRYRATE_COST", 0.0D);
        Logger.d("PowerInfoAction", "ferryrateCost = {?}", Double.valueOf(ferryrateCost));
        double percentOfResidualEnergy = intent.getDoubleExtra("PERCENT_OF_RESIDUAL_ENERGY", 0.0D);
        Logger.d("PowerInfoAction", "percentOfResidualEnergy = {?}", Double.valueOf(percentOfResidualEnergy));
        // The intent values are bundled here, but outside test mode this object can be discarded
        // just below.
        this.powerInfoData = new PowerInfoData(batteryEnergy, lowEnergyAlert, rangeDistance, isCharging,
                driveMode, energyUnit, topSpeed, weight, slopeCostList,
                speedCostList, transCostList, curveCostList, auxCost, ferryrateCost, maxBatteryEnergy,
                percentOfResidualEnergy);
        boolean powerInfoTest = intent.getBooleanExtra("POWER_INFO_TEST", false);
        Logger.d("PowerInfoAction", "before powerInfoTest = {?}, powerInfoData = {?}",
                Boolean.valueOf(powerInfoTest), this.powerInfoData.toString());
        // In test mode the powertrain loss comes from the intent; otherwise stored data replaces the intent values
        if (powerInfoTest) {
            // A missing or empty POWERTRAIN_LOSS string decodes to null, which leaves the model
            // without a powertrain-loss list.
            List<PowertrainLoss> powertrainLossList = decodePowertrainLoss(intent);
            this.powerInfoData.setPowertrainLoss(powertrainLossList);
        } else {
            String message;
            // Stored data, when present, replaces every intent field, not only the powertrain
            // loss. The model below then reflects the stored values.
            PowerInfoData readData = ChannelManager.getInstance().getPowertrainLoss();
            if (readData != null) {
                this.powerInfoData = readData;
                message = "override  ";
            } else {
                message = "powerInfoReadData is null";
            }
            Logger.d("PowerInfoAction", message);
        }
        Logger.d("PowerInfoAction", "after powerInfoTest = {?}, powerInfoData = {?}",
                Boolean.valueOf(powerInfoTest), this.powerInfoData.toString());
        // The model is filled from powerInfoData after the override, so the newer and legacy paths
        // work from the same data.
        this.energyInfoModel = new RspCarEnergyInfoModel();
        this.energyInfoModel.setInitialHvBattenergy(this.powerInfoData.getBatteryEnergy());
        this.energyInfoModel.setIsCharge(this.powerInfoData.isCharging());
        this.energyInfoModel.setCurDriveMode(this.powerInfoData.getDriveMode());
        this.energyInfoModel.setMaxBattEnergy(this.powerInfoData.getMaxBatteryEnergy());
        this.energyInfoModel.setVehicleWeight(this.powerInfoData.getWeight());
        this.energyInfoModel.setLowEnergyAlert(this.powerInfoData.getLowEnergyAlert());
        this.energyInfoModel.setRangeDist(this.powerInfoData.getReachableDistance());
        this.energyInfoModel.setEnergyUnit(this.powerInfoData.getEnergyUnit());
        this.energyInfoModel.setTopSpeed(this.powerInfoData.getTopSpeed());
        this.energyInfoModel.setSlopeCostlist(toDoubleList(this.powerInfoData.getSlopeCostList()));
        this.energyInfoModel.setSpeedCostlist(toDoubleList(this.powerInfoData.getSpeedCostList()));
        this.energyInfoModel.setTransCostlist(toDoubleList(this.powerInfoData.getTransCostList()));
        this.energyInfoModel.setCurveCostlist(toDoubleList(this.powerInfoData.getCurveCostList()));
        this.energyInfoModel.setAuxCost(this.powerInfoData.getAuxCost());
        this.energyInfoModel.setFerryrateCost(this.powerInfoData.getFerryrateCost());
        this.energyInfoModel
                .setPercentOfResidualEnergy(this.powerInfoData.getPercentOfResidualEnergy());
        // The loss list is set only when present. Each entry copies the demand and cost floats
        // into a PowertrainLossInfo in the same order.
        if (this.powerInfoData.getPowertrainLoss() != null) {
            ArrayList<PowertrainLossInfo> lossEntries = new ArrayList();
            for (PowertrainLoss powertrainLoss : this.powerInfoData.getPowertrainLoss()) {
                lossEntries.add(new PowertrainLossInfo(powertrainLoss.getPowerdemand(),
                        powertrainLoss.getCostValue()));
            }
            this.energyInfoModel.setPowertrainLoss(lossEntries);
        }
        Logger.d("PowerInfoAction", "PowerInfoAction() powertrainLoss:{?}",
                this.powerInfoData.getPowertrainLoss());
    }
    
    /**
     * Leaves powerInfoData null, so only the newer execute path can forward this action.
     */
    public PowerInfoAction(RspCarEnergyInfoModel model) {
        this.energyInfoModel = model;
    }
    
    /**
     * Boxes a primitive array into a list of the same length and order, returning null for a null
     * array so absent lists stay absent in the model. For example, {1.5, 2.0} becomes [1.5, 2.0].
     */
    private ArrayList<Double> toDoubleList(double[] values) {
        ArrayList<Double> doubleList = null;
        if (values != null) {
            doubleList = new ArrayList(values.length);
            int length = values.length;
            int index = 0;
            while (true) {
                if (index < length) {
                    doubleList.add(values[index]);
                    index++;
                    continue;
                }
                break;
            }
        }
        return doubleList;
    }
    
    // Parses "demand,cost" pairs separated by ';'
    private List<PowertrainLoss> decodePowertrainLoss(Intent intent) {
        String lossString = intent.getStringExtra("POWERTRAIN_LOSS");
        Logger.d("PowerInfoAction", "decodePowertrainLossString() strList:{?}", lossString);
        // An absent or empty string yields null rather than an empty list.
        if (TextUtils.isEmpty(lossString))
            return null;
        ArrayList<PowertrainLoss> list = new ArrayList();
        String[] items = lossString.split(";");
        int length = items.length;
        for (int index = 0; index < length; index++) {
            String item = items[index];
            Logger.d("PowerInfoAction", "decodePowertrainLossString() strItem:{?}", item);
            if (!TextUtils.isEmpty(item)) {
                // Items that do not split into exactly two comma parts are skipped. For example,
                // "10,0.5;bad;20,0.8" yields the two entries (10, 0.5) and (20, 0.8). A
                // non-numeric part makes Float.valueOf throw a NumberFormatException, which this
                // method does not catch.
                String[] parts = item.split(",");
                if (parts.length == 2) {
                    PowertrainLoss powertrainLoss = new PowertrainLoss();
                    powertrainLoss.setPowerdemand(Float.valueOf(parts[0]));
                    powertrainLoss.setCostValue(Float.valueOf(parts[1]));
                    list.add(powertrainLoss);
                }
            }
        }
        Logger.d("PowerInfoAction", "decodePowertrainLossString() list.size():{?}",
                Integer.valueOf(list.size()));
        return list;
    }
    
    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast480()) {
            // A null model is only logged here and is still passed to sendModel.
            if (this.energyInfoModel == null) {
                Logger.d("PowerInfoAction", "mRspCarEnergyInfoModel must not be null");
            } else {
                Logger.d("PowerInfoAction", "mRspCarEnergyInfoModel:{?}",
                        this.energyInfoModel.toString());
            }
            sendModel(this.energyInfoModel);
        } else if (this.powerInfoData == null) {
            Exception cause = new Exception(
                    "Received power info from system, but some key parameter is missing.");
            Logger.e("PowerInfoAction",
                    "Received power info from system, but some key parameter is missing.",
                    cause);
        } else {
            Logger.d("PowerInfoAction", "setPowerInfo:{?}", this.powerInfoData.toString());
            double batteryEnergy = this.powerInfoData.getBatteryEnergy();
            // Negative battery energy, including the -1.0 default for a missing extra, is dropped
            // without a log entry.
            if (batteryEnergy >= 0.0D)
                AndroidProtocolExe.setPowerInfo(this.powerInfoData);
        }
    }
}
