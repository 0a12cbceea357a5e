package unnamed;

/** Events of the "car_navi_service" vehicle-info service. */
oneway interface NaviCallback {
    void onPowerStatusChanged(byte powerStatus);
    void onSpeedChanged(float speed);
    void onFuelLowChanged(int fuelLow);
    void onEcoInfoChanged(in byte[] ecoInfo);
    void onFuelLevelChanged(int fuelLevel);
}
