package com.beltenor.serversdk.interactive;

import com.beltenor.serversdk.interactive.file.IDouFileFinishCallback;
import com.beltenor.serversdk.interactive.file.IDouFileReceiveCallback;
import com.beltenor.serversdk.interactive.theme.IDouThemeInfoCallback;

interface IDouInteractiveManager {
    void registerFileFinishCallback(IDouFileFinishCallback mFileFinishCallback);
    void registerLogFileReceiveCallback(IDouFileReceiveCallback mFileReceiveCallback);
    void registerThemeInfoCallback(IDouThemeInfoCallback callback);
    void replyFileReceiveResult(String filename, int result, int failCode);
    void send360trigEvent(int eventCode);
    void sendContraNavigateEvent(int eventCode);
    void sendCustomKeyEvent(int event, int viewId);
    void sendGetLogEvent();
    void sendLVDSACKResponse(int ackCode, int errorCode);
    void sendLocationInfo(String info);
    void sendLogACKResponse(int ackCode, int errorCode);
    void sendNextFileNotify(int flag);
    void sendScreenACKResponse(int ackCode, int errorCode);
    void sendSwitchLVDSFinishEvent(int eventCode);
    void sendThemeFile(String name, String md5, String url, int size);
    void sendThemeOperation(int type, String name);
    void sendWeatherAndTimeInfo(String info);
    void unRegisterFileFinishCallback(IDouFileFinishCallback mFileFinishCallback);
    void unRegisterLogFileReceiveCallback(IDouFileReceiveCallback mFileReceiveCallback);
    void unRegisterThemeInfoCallback(IDouThemeInfoCallback callback);
}
