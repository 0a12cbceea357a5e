package com.beltenor.proxy.dualinteractive;

import com.beltenor.proxy.dualinteractive.ICustomThemeCallBack;
import com.beltenor.proxy.dualinteractive.IDualInterActiveClusterVersionChangeCallBack;
import com.beltenor.proxy.dualinteractive.IDualInterActiveSendFileCallBack;
import com.beltenor.proxy.dualinteractive.IDualInterClusterLogCallBack;
import com.beltenor.proxy.dualinteractive.IDualInterClusterLogLevelSetCallBack;
import com.beltenor.proxy.dualinteractive.IDualInterThemeSetCallBack;

interface IDualInteractiveInterface {
    int getAutoFullScreen();
    int getAutoTheme();
    void getClusterLog(IDualInterClusterLogCallBack callBack);
    String getClusterVersion();
    int getCustomTheme();
    int getIPTheme();
    void sendData(int bus, int cmd, int type, in byte[] data);
    void sendFile(String filePath, String fileName, int delayMode, int delayValue, IDualInterActiveSendFileCallBack idualinterSendFileCallBack);
    void sendSlideEvent(int keyCode);
    void setAutoFullScreen(int enable_mode);
    boolean setAutoTheme(int theme);
    void setClusterLogLevel(int level, IDualInterClusterLogLevelSetCallBack callBack);
    void setClusterVersionChangeListener(IDualInterActiveClusterVersionChangeCallBack callBack);
    void setCustomTheme(int theme, ICustomThemeCallBack callBack);
    boolean setIPTheme(int theme, IDualInterThemeSetCallBack callBack);
    void setSource(int src);
    void setSourceState(int src, int state);
}
