package com.beltenor.proxy.binder.service;

import com.beltenor.proxy.binder.callback.IOTAChangedInterface;
import com.beltenor.proxy.binder.callback.IUpgradeListener;
import com.beltenor.proxy.update.PartNumberBean;

interface IUpdateInterface {
    String[] getAvmVersion(int index);
    String getHardPartNumber(String partNumber);
    String getMfdVersion();
    List<PartNumberBean> getPartNumberInfo();
    String getSoftPartNumber(String partNumber);
    int getUpdateFlag();
    void reboot();
    void registListener(IUpgradeListener listener);
    void registerOTAChangedListener(IOTAChangedInterface callBack);
    void systemMasterClear();
    void systemRollBack();
    void unregistListener(IUpgradeListener listener);
    void unregisterOTAChangedListener(int callBackKey);
    void update4G(String path, boolean isAuto);
    void updateALL(in String[] pathArray);
    void updateAVM(int which, String execPath);
    void updateGPS(String path);
    void updateLcd_927(String path);
    void updateLcd_calibration_927(String path);
    void updateLcd_cypress_927(String path);
    void updateMCU(String path);
    void updateOS(String path);
    void updateTW8836(String path);
    void updateXF6010(int path);
    void update_LcdEEPROM(String path);
    void update_SPLSLcdBL(String path);
    void update_XSLcdBL(String path);
    void upgradeFirmware(String id, String pathName, int type);
}
