/*
 * Passes fixed vehicle details to the navigation side: brand, model, engine number, VIN, weight,
 * battery capacity, energy unit and power type. They come from an intent or a CarVehicleInfoModel.
 * When the 470 version gate passes, execute builds a new CarVehicleInfoModel from the fields and
 * sends it; otherwise it logs the values and calls the native setter with the same eight. No field
 * is checked on either path.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.user.CarVehicleInfoModel;
import com.autonavi.amapauto.utils.Logger;

public class VehicleInfoAction extends BaseProtocolAction {
    private String brand;
    
    private String model;
    
    private String engineNo;
    
    private String vin;
    
    /**
     * -1.0 survives only with the no-argument constructor or a null model. The intent constructor
     * defaults both weight and battery capacity to 0.0.
     */
    private double weight = -1.0D;
    
    private double maxBatteryEnergy = -1.0D;
    
    /**
     * Stays 0 with no source, and becomes 1 when an intent lacks ENERGY_UNIT.
     */
    private int energyUnit;
    
    /**
     * Stays 0 with no source, and becomes -1 when an intent lacks ENERGY_POWER_TYPE.
     */
    private int powerType;
    
    public VehicleInfoAction() {
    }
    
    public VehicleInfoAction(Intent intent) {
        this.weight = intent.getDoubleExtra("VEHICLE_WEIGHT", 0.0D);
        this.maxBatteryEnergy = intent.getDoubleExtra("MAX_BATT_ENERGY", 0.0D);
        this.brand = intent.getStringExtra("EXTRA_BRAND");
        this.model = intent.getStringExtra("EXTRA_MODEL");
        this.engineNo = intent.getStringExtra("EXTRA_ENGINENO");
        this.vin = intent.getStringExtra("EXTRA_VIN");
        this.energyUnit = intent.getIntExtra("ENERGY_UNIT", 1);
        this.powerType = intent.getIntExtra("ENERGY_POWER_TYPE", -1);
    }
    
    public VehicleInfoAction(CarVehicleInfoModel carVehicleInfoModel) {
        // A null model leaves every field at its default instead of throwing.
        if (carVehicleInfoModel != null) {
            this.brand = carVehicleInfoModel.getmBrand();
            this.model = carVehicleInfoModel.getmModel();
            this.energyUnit = carVehicleInfoModel.getmEnergyUnit();
            this.maxBatteryEnergy = carVehicleInfoModel.getmMaxBatteryEnerygy();
            this.powerType = carVehicleInfoModel.getmPowerType();
            this.vin = carVehicleInfoModel.getmVin();
            this.engineNo = carVehicleInfoModel.getmEngineNo();
            this.weight = carVehicleInfoModel.getmWeight();
        }
    }
    
    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast470()) {
            // A fresh model is built even when the action was constructed from one, and it carries
            // the eight copied values.
            CarVehicleInfoModel carVehicleInfoModel = new CarVehicleInfoModel(this.brand, this.model,
                    this.engineNo, this.vin, this.weight, this.maxBatteryEnergy, this.energyUnit,
                    this.powerType);
            sendModel(carVehicleInfoModel);
        } else {
            Logger.d("VehiclecInfoAction",
                    "mBrand:{?} ,mModel:{?} ,mEngineNo:{?}, mVin:{?} ,mWeight:{?}, mMaxBatteryEnerygy:{?}, mEnergyUnit:{?}, mPowerType:{?}",
                    this.brand, this.model, this.engineNo, this.vin, Double.valueOf(this.weight),
                    Double.valueOf(this.maxBatteryEnergy), Integer.valueOf(this.energyUnit),
                    Integer.valueOf(this.powerType));
            AndroidProtocolExe.setVehicleInfo(this.brand, this.model, this.engineNo, this.vin,
                    this.weight, this.maxBatteryEnergy, this.energyUnit, this.powerType);
        }
    }
}
