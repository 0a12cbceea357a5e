/*
 * Wraps the remote Tbox service interface that BaseProxy holds in mInterface, as a process-wide
 * singleton. Most public methods log their arguments, check isAvailableUseSvr(), forward the call
 * to mInterface and turn a RemoteException into an ExceptionReporter report instead of throwing.
 * Synchronous getters fall back to an empty string or -1 when the service is unavailable or the
 * call fails. Request methods hand an IResultInterface callback to the service and deliver nothing
 * when it is unavailable. Six listener lists and one job-id map cache what the regist/register
 * methods receive, and reRegisterCallBacks replays those caches to the service through the private
 * reRegist helpers.
 */
package com.beltenor.serversdk.tbox;

import android.os.RemoteException;
import android.util.Log;

import com.beltenor.serversdk.base.BaseProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ExceptionReporter;

/**
 * Tbox管理类
 */
public class TboxManagerProxy extends BaseProxy<ITSManager> {

    private final String                      TAG = TboxManagerProxy.class.getSimpleName();
    /**
     * Call listeners added through registCallListener, replayed by reRegistCallListeners and
     * pruned by unRegistCallListener. Entries are non-null and distinct, because registration
     * checks both before adding.
     */
    private                List<ICallListener>         mCallListeners;
    /**
     * Remote-job listeners keyed by job id, holding one listener per id. A second registration for
     * the same id replaces the first here, while one listener may sit under several ids.
     */
    private                Map<Integer,IRmtJobListener> mIRmtJobListeners;
    /**
     * Like mCallListeners, this list and the next four each hold non-null, distinct listeners of
     * one kind. Each is filled by its regist method, shrunk by its unRegist method and replayed by
     * its reRegist helper.
     */
    private                List<ITboxConnectListener>  mTboxConnectListeners;
    private                List<ITboxDiagnosticLinstener>      mTboxDiagnosticLinsteners;
    private                List<ITboxFileListener>             mTboxFileListeners;
    private                List<ITboxNotifyListener>           mTboxNotifyListeners;
    private                List<ITboxSingalListener>           mTboxSingalListeners;
    /**
     * Created lazily by getInstance under the class lock; the constructor itself does not assign
     * it.
     */
    public static TboxManagerProxy mInstance;

    /**
     * 构造函数
     */
    protected TboxManagerProxy() {
        // Every cache starts empty and non-null, so the register and unregister methods can call
        // contains, add and remove without null checks.
        mCallListeners = new ArrayList<ICallListener>();
        mTboxConnectListeners = new ArrayList<ITboxConnectListener>();
        mTboxDiagnosticLinsteners = new ArrayList<ITboxDiagnosticLinstener>();
        mTboxFileListeners = new ArrayList<ITboxFileListener>();
        mTboxNotifyListeners = new ArrayList<ITboxNotifyListener>();
        mTboxSingalListeners = new ArrayList<ITboxSingalListener>();
        // A HashMap, so the order in which reRegisterRmtJobListeners replays job ids is
        // unspecified.
        mIRmtJobListeners =new HashMap<>();
        Log.d(TAG, "TboxManagerProxy");
    }

    /**
     * 获取单例对象
     *
     * @return TboxManager单例对象
     */
    public static TboxManagerProxy getInstance() {
        // The check and the creation both run under the class monitor, so concurrent first calls
        // still build only one instance. Every later call also takes the lock.
        synchronized (TboxManagerProxy.class) {
            if (null == mInstance) {
                mInstance = new TboxManagerProxy();
            }
            return mInstance;
        }
    }

    /**
     * 重新注册CallListener
     */
    private void reRegistCallListeners() {
        // Sends each cached listener in its own remote call, rechecking availability before each
        // one. A RemoteException for one listener is reported and the loop moves on, and the cache
        // itself is never changed here, so nothing is lost when the service is down.
        if (null != mCallListeners) {
            int size = mCallListeners.size();
            for (int i =0;i<size;i++) {
                ICallListener listener = mCallListeners.get(i);
                if(null != listener){
                    // Checked per listener rather than once, so if the service becomes unavailable
                    // mid-loop, the remaining listeners are skipped but stay cached for the next
                    // replay.
                    if (isAvailableUseSvr()) {
                        try {
                            mInterface.registCallListener(listener);
                        } catch (RemoteException e) {
                            ExceptionReporter.report(e);
                        }
                    }
                }
            }
        }
    }

    /**
     * 重新注册TboxDiagnosticLinstener
     */
    private void reRegistDiagnosticListeners() {
        // Same per-listener pattern as reRegistCallListeners, sending each cached entry through
        // registTboxDiagnosticInfoListener, the remote name used by registDiagnosticListener too.
        if (null != mTboxDiagnosticLinsteners) {
            int size = mTboxDiagnosticLinsteners.size();
            for (int i =0;i<size;i++) {
                ITboxDiagnosticLinstener listener = mTboxDiagnosticLinsteners.get(i);
                if(null != listener){
                    if (isAvailableUseSvr()) {
                        try {
                            mInterface.registTboxDiagnosticInfoListener(listener);
                        } catch (RemoteException e) {
                            ExceptionReporter.report(e);
                        }
                    }
                }
            }
        }
    }

    /**
     * 重新注册FileListener
     */
    private void reRegistFileListener() {
        // Same per-listener replay, using registTboxFileListener; a failure for one file listener
        // does not stop the others.
        if (null != mTboxFileListeners) {
            int size = mTboxFileListeners.size();
            for (int i =0;i<size;i++) {
                ITboxFileListener listener = mTboxFileListeners.get(i);
                if(null != listener){
                    if (isAvailableUseSvr()) {
                        try {
                            mInterface.registTboxFileListener(listener);
                        } catch (RemoteException e) {
                            ExceptionReporter.report(e);
                        }
                    }
                }
            }
        }
    }

    /**
     * 重新注册NotifyListener
     */
    private void reRegistNotifyListener() {
        // Same per-listener replay for notify listeners through registNotifyListener.
        if (null != mTboxNotifyListeners) {
            int size = mTboxNotifyListeners.size();
            for (int i =0;i<size;i++) {
                ITboxNotifyListener listener = mTboxNotifyListeners.get(i);
                if(null != listener){
                    if (isAvailableUseSvr()) {
                        try {
                            mInterface.registNotifyListener(listener);
                        } catch (RemoteException e) {
                            ExceptionReporter.report(e);
                        }
                    }
                }
            }
        }
    }

    /**
     * 重新注册ConnectListener
     */
    private void reRegistTboxConnectListener() {
        // Same per-listener replay for connect listeners through registTboxConnectListener.
        if (null != mTboxConnectListeners) {
            int size = mTboxConnectListeners.size();
            for (int i =0;i<size;i++) {
                ITboxConnectListener listener =mTboxConnectListeners.get(i);
                if(null != listener){
                    if (isAvailableUseSvr()) {
                        try {
                            mInterface.registTboxConnectListener(listener);
                        } catch (RemoteException e) {
                            ExceptionReporter.report(e);
                        }
                    }
                }
            }
        }
    }

    /**
     * 重新注册SignalListener
     */
    private void reRegistWanSingalListeners() {
        // Same per-listener replay for signal listeners through registWanSingalListener.
        if (null != mTboxSingalListeners) {
            int size = mTboxSingalListeners.size();
            for (int i =0;i<size;i++){
                ITboxSingalListener listener =mTboxSingalListeners.get(i);
                if(null != listener){
                    if (isAvailableUseSvr()) {
                        try {
                            mInterface.registWanSingalListener(listener);
                        } catch (RemoteException e) {
                            ExceptionReporter.report(e);
                        }
                    }
                }
            }
        }
    }

    /**
     * Replays the job-id map by sending each stored id with its listener, so the service gets back
     * the latest listener per id as the cache holds it.
     */
    private void reRegisterRmtJobListeners(){
        if (null != mIRmtJobListeners) {
            // An empty map returns before any remote call is attempted.
            if (mIRmtJobListeners.isEmpty()){
                return;
            }
            Set<Map.Entry<Integer, IRmtJobListener>> entrySet=mIRmtJobListeners.entrySet();
            // One try encloses the whole loop, so a RemoteException ends this replay: entries the
            // iteration reaches after the failing one are not sent in this pass. The list helpers,
            // by contrast, catch per listener.
            try {
                for (Map.Entry<Integer, IRmtJobListener> entry :entrySet){
                    mInterface.registerRmtJobListener(entry.getKey(),entry.getValue());
                }
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }

    }
    /**
     * 检验连接是否上网
     *
     * @param callback 请求的结果
     */
    public void checkInterNetDataChannelState(IResultInterface callback) {
        // The answer arrives only through callback. When the service is unavailable this method
        // just logs, and the callback is never invoked from here.
        Log.d(TAG, "checkInterNetDataChannelState: ");
        try {
            if (isAvailableUseSvr()) {
                mInterface.checkNetWorkChannelState(callback);
            } else {
                Log.d(TAG, "checkInterNetDataChannelState: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 连接TboxWifi
     *
     * @param ssid         ssid
     * @param networkID    networkID
     * @param authentType authentType
     * @param password     密码
     * @param callback     callback
     */
    public void connectNetWork(String ssid, int networkID, int authentType, String password, IResultInterface callback) {
        // The password is logged only as ***, while ssid, network id, auth type and callback are
        // logged as given.
        Log.d(TAG, "connectNetWork: ssid = " + ssid + ", networkID = " + networkID + ", authentType = " + authentType + ", password = ***" + ", callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                // All four values and the callback pass through unchanged; the outcome comes back
                // through callback.
                mInterface.connectWifi(ssid, networkID, authentType, password, callback);
            } else {
                Log.d(TAG, "connectNetWork: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 断开Tbox创建的Wifi
     *
     * @param networkID networkID
     * @param callback  callback
     */
    public void disconnectWifi(int networkID, IResultInterface callback) {
        Log.d(TAG, "disconnectWifi: networkID = " + networkID + ", callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                // The int id is passed as its decimal string, e.g. 12 becomes "12", unlike
                // connectNetWork, which passes networkID as an int.
                mInterface.disconnectWifi(networkID + "", callback);
            } else {
                Log.d(TAG, "disconnectWifi: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 获取硬件版本号
     *
     * @return HardWareVersion
     */
    public String getHardWareVersion() {
        // Returns whatever the service reports. An unavailable service and a RemoteException both
        // yield "", so an empty result does not tell a failure from a service that itself reports
        // an empty version.
        Log.d(TAG, "getHardWareVersion: ");
        try {
            if (isAvailableUseSvr()) {
                return mInterface.getHardWareVersion();
            }
            Log.e(TAG, "getTboxSoftVersion: mInterface = " + mInterface);
            return "";
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
        return "";
    }

    /**
     * 获取IMEI
     *
     * @param callback callback
     */
    public void getIMEINumber(IResultInterface callback) {
        // Delegates to checkIMEIcode; the IMEI arrives through callback, not as a return value.
        Log.d(TAG, "getIMEINumber: callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                mInterface.checkIMEIcode(callback);
            } else {
                Log.d(TAG, "getIMEINumber: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }


    /**
     * 返回远程服务名
     *
     * @return 远程服务名
     */
    @Override
    public String getServerName() {
        // A fixed string, so every call returns the same name whatever the connection state.
        return "com.beltenor.tbox.service";
    }

    /**
     * 获取Tbox Cert ID
     *
     * @return CertID
     */
    @Deprecated
    public String getTboxCertID() {
        // Both the unavailable branch and the catch return "", matching the fallback of the
        // non-deprecated string getters.
        Log.i(TAG, "getTboxCertID~~~");
        try {
            if (isAvailableUseSvr()) {
                return mInterface.getTboxCertID();
            } else {
                Log.e(TAG, "getTboxCertID~~mInterface:" + mInterface);
                return "";
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            return "";
        }
    }

    /**
     * 获取Tbox连接状态
     *
     * @return Tbox连接状态
     */
    public int getTboxConnectStatus() {
        // Any value the service returns is passed through as is. -1 is returned both when the
        // service is unavailable and when the call throws RemoteException.
        Log.d(TAG, "getTboxConnectStatus: ");
        try {
            if (isAvailableUseSvr()) {
                return mInterface.getTboxConnectStatus();
            }
            Log.e(TAG, "getTboxConnectStatus: mInterface = " + mInterface);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
        // Reached after the unavailable log or after a reported RemoteException; both paths share
        // this -1.
        return -1;
    }

    /**
     * 获取Tbox firm版本
     *
     * @return firm版本
     */
    public String getTboxFirmVersion() {
        // Same fallback rule as getHardWareVersion: "" for an unavailable service or a
        // RemoteException.
        Log.d(TAG, "getTboxFirmVersion: ");
        try {
            if (isAvailableUseSvr()) {
                return mInterface.getTboxFirmVersion();
            }
            Log.d(TAG, "getTboxFirmVersion: mInterface = " + mInterface);
            return "";
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
        return "";
    }

    /**
     * 获取Tbox ICCID
     *
     * @return ICCID
     */
    @Deprecated
    public String getTboxICCID() {
        // Deprecated like getTboxCertID, with the same "" fallback on both failure paths.
        Log.i(TAG, "getTboxICCID~~~");
        try {
            if (isAvailableUseSvr()) {
                return mInterface.getTboxICCID();
            } else {
                Log.e(TAG, "getTboxICCID~~mInterface:" + mInterface);
                return "";
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            return "";
        }
    }

    /**
     * 获取Tbox软件版本号
     *
     * @param type type
     * @return 版本号
     */
    public String getTboxSoftVersion(int type) {
        // type is forwarded unchanged; nothing here checks its range before the remote call.
        Log.d(TAG, "getTboxSoftVersion: type = " + type);
        try {
            if (isAvailableUseSvr()) {
                return mInterface.getTboxSoftVersion(type);
            }
            Log.d(TAG, "getTboxSoftVersion: mInterface = " + mInterface);
            return "";
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
        return "";
    }

    /**
     * 获取TUID
     *
     * @return TUID
     */
    @Deprecated
    public String getTboxTUID() {
        // Deprecated getter with the same "" fallback on both failure paths.
        Log.i(TAG, "getTboxTUID~~~");
        try {
            if (isAvailableUseSvr()) {
                return mInterface.getTboxTUID();
            } else {
                Log.e(TAG, "getTboxTUID~~mInterface:" + mInterface);
                return "";
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            return "";
        }
    }

    /**
     * 获取TboxMAC地址
     *
     * @param callback callback
     */
    public void getTboxWifiMac(IResultInterface callback) {
        // Delegates to checkWifiMacAdress; the MAC arrives only through callback.
        Log.d(TAG, "getTboxWifiMac: callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                mInterface.checkWifiMacAdress(callback);
            } else {
                Log.d(TAG, "getTboxWifiMac: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 获取网络Cops信息
     *
     * @return Cops信息，失败返回-1
     */
    public int getWansSingalCops() {
        // The service value is returned as is and -1 marks failure, so a genuine -1 from the
        // service cannot be told apart from a failed call.
        Log.d(TAG, "getWansSingalCops: ");
        try {
            if (isAvailableUseSvr()) {
                return mInterface.getWansSingalCops();
            }
            Log.e(TAG, "getWansSingalCops: mInterface = " + mInterface);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
        return -1;
    }

    /**
     * 获取信号强度
     *
     * @return 返回信号强度信息
     */
    public int getWansSingalCsq() {
        // Same -1 fallback as getWansSingalCops, covering both an unavailable service and a
        // RemoteException.
        Log.d(TAG, "getWansSingalCsq: ");
        try {
            if (isAvailableUseSvr()) {
                return mInterface.getWansSingalCsq();
            }
            Log.e(TAG, "getWansSingalCsq: mInterface = " + mInterface);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
        return -1;
    }

    /**
     * 获取连接个数
     *
     * @param callback callback
     */
    public void getWifiConnectNum(IResultInterface callback) {
        // Delegates to checkWifiLinker; the connection count arrives through callback.
        Log.d(TAG, "getWifiConnectNum: callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                mInterface.checkWifiLinker(callback);
            } else {
                Log.d(TAG, "getWifiConnectNum: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 获取Tbox Wifi Password
     *
     * @param callback callback
     */
    public void getWifiPassword(IResultInterface callback) {
        // Delegates to checkWifiPassword. Only the callback is logged here, and the password
        // itself comes back through callback.
        Log.d(TAG, "getWifiPassword: callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                mInterface.checkWifiPassword(callback);
            } else {
                Log.d(TAG, "getWifiPassword: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 获取Tbox Wifi SSID
     *
     * @param callback callback
     */
    public void getWifiSSID(IResultInterface callback) {
        // Delegates to checkWifiSSID; the SSID arrives through callback.
        Log.d(TAG, "getWifiSSID: callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                mInterface.checkWifiSSID(callback);
            } else {
                Log.d(TAG, "getWifiSSID: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 获取Tbox Wifi开关状态
     *
     * @param callback callback
     */
    public void getWifiSwitchStatus(IResultInterface callback) {
        // Delegates to checkWifiState; the switch state arrives through callback.
        Log.d(TAG, "getWifiSwitchStatus: callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                mInterface.checkWifiState(callback);
            } else {
                Log.d(TAG, "getWifiSwitchStatus: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 上传下载的文件的请求
     *
     * @param code      指令类型
     * @param tokenPath 秘钥库路径
     * @param keyPath   密钥路径
     * @param callback  callback
     */
    public void loadInFileRequest(int code, String tokenPath, String keyPath, IResultInterface callback) {
        // code and both paths are forwarded unchanged, in the same order, to the service method of
        // the same name.
        Log.d(TAG, "loadInFileRequest: code = " + code + ", tokenPath = " + tokenPath + ", keyPath = " + keyPath + ", callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                mInterface.loadInFileRequest(code, tokenPath, keyPath, callback);
            } else {
                Log.d(TAG, "loadInFileRequest: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 上传下载的文件的请求
     *
     * @param code        指令类型
     * @param fileOutPath 文件路径
     * @param callback    callback
     */
    public void loadOutFileRequest(int code, String fileOutPath, IResultInterface callback) {
        // code and fileOutPath are forwarded unchanged; the outcome is reported through callback.
        Log.d(TAG, "loadOutFileRequest: code = " + code + ", fileOutPath = " + fileOutPath + ", callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                mInterface.loadOutFileRequest(code, fileOutPath, callback);
            } else {
                Log.d(TAG, "loadOutFileRequest: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }


    /**
     * Forwards the preferred network type and the callback unchanged. When the service is
     * unavailable it only logs, and callback is not invoked.
     */
    public void noticeChangePreferredNetworkType(int type, IResultInterface callback) {
        Log.d(TAG, "change preferred NetworkType:  " + type + ",callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                mInterface.noticeChangePreferredNetworkType(type, callback);
            } else {
                Log.d(TAG, "change preferred NetworkType: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }


    /**
     * 把需要配置的APN信息发给Tbox
     */
    public void noticeConfApn(String cellularAPN, IResultInterface callback) {
        // The APN text is forwarded as one string; nothing here parses or validates it.
        Log.d(TAG, "conf 4G two apn:  " + cellularAPN + ",callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                mInterface.noticeConfApn(cellularAPN, callback);
            } else {
                Log.d(TAG, "reset apn: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 设置T-box的飞行模式。
     *
     * @param flightMode flightMode
     * @param callback   callback
     */
    public void noticeSetFlightMode(String flightMode, IResultInterface callback) {
        // The flight mode travels as a String, not an int, and is passed through unchanged.
        Log.d(TAG, "set flightMode:  " + flightMode + ",callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                mInterface.noticeSetFlightMode(flightMode, callback);
            } else {
                Log.d(TAG, "set flightMode: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 通知TBox上传车辆位置
     *
     * @param code     通知的方式
     * @param callback callback
     */
    public void notityTboxLocation(int code, IResultInterface callback) {
        // code is forwarded unchanged; the outcome is reported through callback.
        Log.d(TAG, "notityTboxLocation: type = " + code + ", callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                mInterface.notityTboxLocation(code, callback);
            } else {
                Log.d(TAG, "notityTboxLocation: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 检查TBOX是否有异常
     * @param callback callback
     */
    public void openCheckTbox(IResultInterface callback) {
        // The check result is reported only through callback, which is not invoked when the
        // service is unavailable.
        Log.d(TAG, "openCheckTbox: callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                mInterface.openCheckTbox(callback);
            } else {
                Log.d(TAG, "openCheckTbox: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 重新注册
     */
    @Override
    protected void reRegisterCallBacks() {
        // Replays every cache in a fixed sequence. Each helper catches its own RemoteException, so
        // a failure while replaying one cache never keeps the later caches from being replayed.
        reRegistCallListeners();
        reRegistWanSingalListeners();
        reRegistTboxConnectListener();
        reRegistFileListener();
        reRegistNotifyListener();
        reRegistDiagnosticListeners();
        // The data-channel listeners from registTboxInterNetDataChannelListener have no cache, so
        // none of these helpers sends them again.
        reRegisterRmtJobListeners();
    }

    /**
     * 刷新Wifi列表
     *
     * @param callback callback
     */
    public void refreshWifiList(IResultInterface callback) {
        Log.d(TAG, "refreshWifiList: callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                // The first argument is always 0 here, so callers of this method cannot choose
                // that value.
                mInterface.refreshWifiList(0, callback);
            } else {
                Log.d(TAG, "refreshWifiList: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 注册CallListener
     *
     * @param listener listener
     */
    public void registCallListener(ICallListener listener) {
        Log.d(TAG, "registCallListener: listener = " + listener);

        try {
            // The listener is cached before the remote call, so it is kept for replay even if the
            // service is unavailable now or the call throws. A null listener is not cached, but it
            // is still passed to the service when available. Registering the same listener twice
            // keeps one cache entry yet calls the service twice.
            if (null != listener && !mCallListeners.contains(listener)) {
                mCallListeners.add(listener);
            }
            if (isAvailableUseSvr()) {
                mInterface.registCallListener(listener);
            } else {
                Log.d(TAG, "registCallListener: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 注册Linstener
     *
     * @param linstener linstener
     */
    public void registDiagnosticListener(ITboxDiagnosticLinstener linstener) {
        Log.d(TAG, "registDiagnosticListener: listener = " + linstener);

        try {
            // Same cache-then-forward order as registCallListener, using the diagnostic list and
            // the remote registTboxDiagnosticInfoListener.
            if (null != linstener && !mTboxDiagnosticLinsteners.contains(linstener)) {
                mTboxDiagnosticLinsteners.add(linstener);
            }
            if (isAvailableUseSvr()) {
                mInterface.registTboxDiagnosticInfoListener(linstener);
            } else {
                Log.d(TAG, "registDiagnosticListener: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }

    }

    /**
     * 注册FileListener
     *
     * @param listener listener
     */
    public void registFileListener(ITboxFileListener listener) {
        Log.d(TAG, "registFileListener: listener = " + listener);

        try {
            // Cache first, then forward; a duplicate is not cached twice but is sent to the
            // service again.
            if (null != listener && !mTboxFileListeners.contains(listener)) {
                mTboxFileListeners.add(listener);
            }
            if (isAvailableUseSvr()) {
                mInterface.registTboxFileListener(listener);
            } else {
                Log.d(TAG, "registFileListener: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }

    }

    /**
     * 注册NotifyListener
     *
     * @param listener listener
     */
    public void registNotifyListener(ITboxNotifyListener listener) {
        Log.d(TAG, "registNotifyListener: listener = " + listener);

        try {
            // Cache first, then forward; null is skipped by the cache but still reaches the remote
            // call when available.
            if (null != listener && !mTboxNotifyListeners.contains(listener)) {
                mTboxNotifyListeners.add(listener);
            }
            if (isAvailableUseSvr()) {
                mInterface.registNotifyListener(listener);
            } else {
                Log.d(TAG, "registNotifyListener: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }

    }

    /**
     * 注册ConnectListener
     *
     * @param listener listener
     */
    public void registTboxConnectListener(ITboxConnectListener listener) {
        Log.d(TAG, "registTboxConnectListener: listener = " + listener);

        try {
            // Cache first, so the connect listener survives an unavailable service and is replayed
            // by reRegistTboxConnectListener.
            if (null != listener && !mTboxConnectListeners.contains(listener)) {
                mTboxConnectListeners.add(listener);
            }
            if (isAvailableUseSvr()) {
                mInterface.registTboxConnectListener(listener);
            } else {
                Log.d(TAG, "registTboxConnectListener: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }

    }

    /**
     * 注册Tbox上网通道Listener
     *
     * @param listener listener
     */
    public void registTboxInterNetDataChannelListener(ITboxInterNetDataChannel listener) {
        Log.d(TAG, "registTboxInterNetDataChannelListener: listener = " + listener);

        // No cache is kept for this listener type. A registration made while the service is
        // unavailable is only logged and is not sent later by reRegisterCallBacks.
        if (isAvailableUseSvr()) {
            try {
                mInterface.registTboxInterNetDataChannelListener(listener);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 注册SignalListener
     *
     * @param listener listener
     */
    public void registWanSingalListener(ITboxSingalListener listener) {
        Log.d(TAG, "registWanSingalListener: listener = " + listener);

        try {
            // Cache first, then forward, same as the other list-backed registrations.
            if (null != listener && !mTboxSingalListeners.contains(listener)) {
                mTboxSingalListeners.add(listener);
            }
            if (isAvailableUseSvr()) {
                mInterface.registWanSingalListener(listener);
            } else {
                Log.d(TAG, "registWanSingalListener: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 注册指定TspJobId  的任务监听者
     *
     * @param jobId 指定的JobId
     * @param listener listener
     */
    public void registerRmtJobListener(int jobId,IRmtJobListener listener) {
        Log.d(TAG, "registerRmtJobListener: listener = " + listener);
        try {
            // put replaces any earlier listener for the same id. E.g. registering (7, A) and then
            // (7, B) leaves only 7→B cached, so a later replay sends B alone. A null listener is
            // not stored, but it is still forwarded when the service is available.
            if (null != listener) {
                mIRmtJobListeners.put(jobId,listener);
            }
            if (isAvailableUseSvr()) {
                mInterface.registerRmtJobListener(jobId,listener);
            } else {
                Log.d(TAG, "registerRmtJobListener: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 删除所有Wifi热点
     *
     * @param callback callback
     */
    public void removeALLWifiHot(IResultInterface callback) {
        Log.d(TAG, "removeALLWifiHot: callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                // Delegates to delectConnectedWifiList; the result comes back through callback.
                mInterface.delectConnectedWifiList(callback);
            } else {
                Log.d(TAG, "removeALLWifiHot: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 请求Tbox拨打的电话
     *
     * @param type     类型
     * @param callback callback
     */
    public void requestCallToTbox(int type, IResultInterface callback) {
        Log.d(TAG, "requestCallToTbox: type = " + type + ", callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                // Delegates to sendCallToTbox. Unlike most request methods, the unavailable case
                // is logged at error level.
                mInterface.sendCallToTbox(type, callback);
            } else {
                Log.e(TAG, "requestCallToTbox: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 请求Tbox升级
     *
     * @param callback callback
     */
    public void requestTboxUpdata(IResultInterface callback) {
        Log.d(TAG, "requestTboxUpdata: callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                // The upgrade request is only forwarded; its progress or result arrives through
                // callback.
                mInterface.requestTboxUpdata(callback);
            } else {
                Log.e(TAG, "requestTboxUpdata: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }
    /**
     * 请求测试用的TspRmtJob（自定义语音）
     *
     * @param callback callback
     */
    public void requestTspRmtJobForTest(IResultInterface callback) {
        Log.d(TAG, "request TspRmtJob ForTest(selfDefine voice) ,callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                // Forwards only the callback; no job id or listener is involved, so the job-id map
                // is not touched.
                mInterface.requestTspRmtJobForTest(callback);
            } else {
                Log.d(TAG, "request TspRmtJob fail,connection : mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 恢复默认的4G APN配置
     */
    public void resetApnToDefaultConf(IResultInterface callback) {
        Log.d(TAG, "reset 4G apn:  " + "callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                // Only the callback is sent; the reset carries no APN value, unlike noticeConfApn.
                mInterface.resetApnToDefaultConf(callback);
            } else {
                Log.d(TAG, "reset apn: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 透传ATCommand
     *
     * @param at       at
     * @param callback callback
     */
    public void sendATCommand(String at, IResultInterface callback) {
        Log.d(TAG, "sendATCommand: at = " + at + ", callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                // The AT command string is passed verbatim, with no checks, and the response
                // returns through callback.
                mInterface.sendATCommand(at, callback);
            } else {
                Log.d(TAG, "sendATCommand: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 发送Tbox当前的音频状态
     *
     * @param status 当前的音频状态
     */
    public void sendAudioStatus(int status) {
        Log.d(TAG, "sendAudioStatus: status = " + status);
        try {
            if (isAvailableUseSvr()) {
                // Fire-and-forget: there is no callback and no return value, so a RemoteException
                // is only reported, and the caller learns of no failure.
                mInterface.sendAudioStatus(status);
            } else {
                Log.e(TAG, "sendAudioStatus: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 发送Bcall状态
     *
     * @param status status
     */
    public void sendBcallStatus(int status) {
        Log.d(TAG, "sendBcallStatus: status = " + status);
        try {
            if (isAvailableUseSvr()) {
                // Same fire-and-forget pattern as sendAudioStatus; status is forwarded unchanged.
                mInterface.sendBcallStatus(status);
            } else {
                Log.e(TAG, "sendBcallStatus: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 发送播放Ecall/Bcall音频的状态
     *
     * @param status status
     */
    public void sendEcallBcallPlayCallAudio(int status) {
        Log.d(TAG, "sendEcallBcallPlayCallAudio: status = " + status);
        try {
            if (isAvailableUseSvr()) {
                // Same fire-and-forget pattern; the status value is not checked here.
                mInterface.sendEcallBcallPlayCallAudio(status);
            } else {
                Log.e(TAG, "sendEcallBcallPlayCallAudio: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 发送当前的Ecall状态
     *
     * @param status 当前的ecall状态
     */
    public void sendEcallStatus(int status) {
        Log.d(TAG, "sendEcallStatus: status = " + status);
        try {
            if (isAvailableUseSvr()) {
                // Same fire-and-forget pattern; an unavailable service is logged at error level
                // only.
                mInterface.sendEcallStatus(status);
            } else {
                Log.e(TAG, "sendEcallStatus: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 发送Wifi密码状态
     *
     * @param status 密码状态
     */
    public void sendSetWifiPasswordStatus(int status) {
        Log.d(TAG, "sendSetWifiPasswordStatus: status = " + status);
        try {
            if (isAvailableUseSvr()) {
                // Forwards the status code only; no password travels with it.
                mInterface.sendSetWifiPasswordStatus(status);
            } else {
                Log.e(TAG, "sendSetWifiPasswordStatus: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * wifi  ssid设置状态
     *
     * @param code code
     */
    public void sendSetWifiSSIDStatus(int code) {
        Log.d(TAG, "sendSetWifiSSIDStatus: status = " + code);
        try {
            if (isAvailableUseSvr()) {
                // code is forwarded as the SSID status value with no local interpretation.
                mInterface.sendSetWifiSSIDStatus(code);
            } else {
                Log.e(TAG, "sendSetWifiSSIDStatus: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 发送Tbox请求车辆信息的状态
     *
     * @param status 请求车辆信息状态
     */
    public void sendTboxRequstCarStatus(int status) {
        Log.d(TAG, "sendTboxRequstCarStatus: status = " + status);
        try {
            if (isAvailableUseSvr()) {
                // Same fire-and-forget pattern, logging at debug rather than error level when
                // unavailable.
                mInterface.sendTboxRequstCarStatus(status);
            } else {
                Log.d(TAG, "sendTboxRequstCarStatus: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 发送Tbox请求日志的状态
     */
    public void sendTboxRequstLogStatus(int status) {
        Log.d(TAG, "sendTboxRequstLogStatus: status = " + status);
        try {
            if (isAvailableUseSvr()) {
                // Same fire-and-forget pattern as sendTboxRequstCarStatus.
                mInterface.sendTboxRequstLogStatus(status);
            } else {
                Log.d(TAG, "sendTboxRequstLogStatus: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 发送Tbox请求上传的状态
     *
     * @param status status
     */
    public void sendTboxRequstUpLoadStatus(int status) {
        Log.d(TAG, "sendTboxRequstUpLoadStatus: status = " + status);
        try {
            if (isAvailableUseSvr()) {
                // Same fire-and-forget pattern; status passes through unchanged.
                mInterface.sendTboxRequstUpLoadStatus(status);
            } else {
                Log.d(TAG, "sendTboxRequstUpLoadStatus: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 发送Wifi信道状态
     *
     * @param status  信号状态
     */
    public void sendWifiChanelStatus(int status) {
        Log.d(TAG, "sendWifiChanelStatus: status = " + status);
        try {
            if (isAvailableUseSvr()) {
                // Same fire-and-forget pattern, with error-level logging when unavailable.
                mInterface.sendWifiChanelStatus(status);
            } else {
                Log.e(TAG, "sendWifiChanelStatus: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 发送Wifi连接数
     *
     * @param num 连接数
     */
    public void sendWifiConnectNum(int num) {
        Log.d(TAG, "sendWifiConnectNum: num = " + num);
        try {
            if (isAvailableUseSvr()) {
                // The connection count is forwarded as given; nothing here rejects negative
                // values.
                mInterface.sendWifiConnectNum(num);
            } else {
                Log.e(TAG, "sendWifiConnectNum: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 给TBox发送Wifi参数状态
     *
     * @param status status
     */
    public void sendWifiParamStatus(int status) {
        Log.d(TAG, "sendWifiParamStatus: status = " + status);
        try {
            if (isAvailableUseSvr()) {
                // Same fire-and-forget pattern; status passes through unchanged.
                mInterface.sendWifiParamStatus(status);
            } else {
                Log.e(TAG, "sendWifiParamStatus: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 发送Wifi密码
     *
     * @param status 密码状态
     * @param pwd    密码
     */
    public void sendWifiPassword(int status, String pwd) {
        // pwd is masked as *** in the log, while status is logged in full.
        Log.d(TAG, "sendWifiPassword: status = " + status + ", pwd = ***");
        try {
            if (isAvailableUseSvr()) {
                // Both values go to the service unchanged; there is no callback, so a failed
                // delivery is only reported.
                mInterface.sendWifiPassword(status, pwd);
            } else {
                Log.e(TAG, "sendWifiPassword: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 发送Wifi开关状态
     *
     * @param status 发送Wifi开关状态
     */
    public void sendWifiPowerStatus(int status) {
        Log.d(TAG, "sendWifiPowerStatus: status = " + status);
        try {
            if (isAvailableUseSvr()) {
                mInterface.sendWifiPowerStatus(status);
            } else {
                Log.e(TAG, "sendWifiPowerStatus: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 发送Wifi SSID
     *
     * @param ssid ssid
     */
    public void sendWifiSSID(String ssid) {
        // Unlike the password methods, the SSID is logged in full.
        Log.d(TAG, "sendWifiSSID: ssid = " + ssid);
        try {
            if (isAvailableUseSvr()) {
                mInterface.sendWifiSSID(ssid);
            } else {
                Log.e(TAG, "sendWifiSSID: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 设置当前Tbox的连接方式
     *
     * @param type     类型
     * @param callback callback
     */
    public void setInterNetDataChannel(int type, IResultInterface callback) {
        Log.d(TAG, "setInterNetDataChannel: type = " + type + ", callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                // Delegates to setNetWorkChannel with type unchanged; the result comes back
                // through callback.
                mInterface.setNetWorkChannel(type, callback);
            } else {
                Log.d(TAG, "setInterNetDataChannel: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }


    /**
     * 设置当前Tbox环境
     *
     * @param type     类型
     * @param callback callback
     */
    public void setTboxEnvironment(int type, IResultInterface callback) {
        Log.d(TAG, "setTboxEnvironment: type = " + type + ", callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                // type is forwarded unchanged, and the unavailable case is logged at error level.
                mInterface.setTboxEnvironment(type, callback);
            } else {
                Log.e(TAG, "setTboxEnvironment: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 设置Wifi密码
     *
     * @param pwd      密码
     * @param callback callback
     */
    public void setWifiPassword(String pwd, IResultInterface callback) {
        // The password is masked in the log, but it is passed to the service unchanged.
        Log.d(TAG, "setWifiPassword: pwd = ***" + ", callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                mInterface.setWifiPassword(pwd, callback);
            } else {
                Log.d(TAG, "setWifiPassword: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 设置Wifi ssid
     *
     * @param ssid     ssid
     * @param callback callback
     */
    public void setWifiSSID(String ssid, IResultInterface callback) {
        Log.d(TAG, "setWifiSSID: ssid = " + ssid + ", callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                // The ssid is forwarded unchanged, with the outcome through callback.
                mInterface.setWifiSSID(ssid, callback);
            } else {
                Log.d(TAG, "setWifiSSID: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Tbox Wifi连接
     *
     * @param power    power
     * @param callback callback
     */
    public void setWifiStationPower(int power, IResultInterface callback) {
        Log.d(TAG, "setWifiStationPower: type = " + power + ", callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                // Delegates to checkWifiStationSwitch, passing power unchanged.
                mInterface.checkWifiStationSwitch(power, callback);
            } else {
                Log.d(TAG, "setWifiStationPower: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 设置Tbox Wifi开关状态
     *
     * @param power    power
     * @param callback callback
     */
    public void setWifiSwitchStatus(int power, IResultInterface callback) {

        Log.d(TAG, "setWifiSwitchStatus: power = " + power + ", callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                // Delegates to setWifiSwitch; power passes through unchanged.
                mInterface.setWifiSwitch(power, callback);
            } else {
                Log.d(TAG, "setWifiSwitchStatus: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 启动诊断信息
     *
     * @param filter   诊断信息种类
     * @param item     诊断信息项目
     * @param callback callback
     */
    public void startDiagnostic(String filter, String item, IResultInterface callback) {
        Log.d(TAG, "startDiagnostic: cmd = " + filter + ", function = " + item + ", callback = " + callback);
        try {
            if (isAvailableUseSvr()) {
                // filter and item are passed in that order; diagnostic data would reach listeners
                // registered through registDiagnosticListener only if the service sends it there.
                mInterface.startDiagnostic(filter, item, callback);
            } else {
                Log.d(TAG, "startDiagnostic: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 注销CallListener
     *
     * @param listener listener
     */
    public void unRegistCallListener(ICallListener listener) {
        Log.d(TAG, "unRegistCallListener: listener = " + listener);

        try {
            // Removes from the cache before the remote call, so the listener is not replayed later
            // even if the service is unavailable or the call throws. Registration keeps entries
            // distinct, so one remove clears it completely.
            if (null != listener && mCallListeners.contains(listener)) {
                mCallListeners.remove(listener);
            }
            if (isAvailableUseSvr()) {
                mInterface.unRegistCallListener(listener);
            } else {
                Log.d(TAG, "unRegistCallListener: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }

    }

    /**
     * 注销FileListener
     *
     * @param listener listener
     */
    public void unRegistFileListener(ITboxFileListener listener) {
        Log.d(TAG, "unRegistFileListener: listener = " + listener);

        try {
            // Same cache-first removal as unRegistCallListener, using the file list and
            // unRegistTboxFileListener.
            if (null != listener && mTboxFileListeners.contains(listener)) {
                mTboxFileListeners.remove(listener);
            }
            if (isAvailableUseSvr()) {
                mInterface.unRegistTboxFileListener(listener);
            } else {
                Log.d(TAG, "unRegistFileListener: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 注销NotifyListener
     *
     * @param listener listener
     */
    public void unRegistNotifyListener(ITboxNotifyListener listener) {
        Log.d(TAG, "unRegistNotifyListener: listener = " + listener);

        try {
            // Cache-first removal; a listener that was never cached is still sent to the service
            // for unregistration.
            if (null != listener && mTboxNotifyListeners.contains(listener)) {
                mTboxNotifyListeners.remove(listener);
            }
            if (isAvailableUseSvr()) {
                mInterface.unRegistNotifyListener(listener);
            } else {
                Log.d(TAG, "unRegistNotifyListener: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 注销ConnectListener
     *
     * @param listener listener
     */
    public void unRegistTboxConnectListener(ITboxConnectListener listener) {
        Log.d(TAG, "unRegistTboxConnectListener: listener = " + listener);

        try {
            // Cache-first removal, so reRegistTboxConnectListener will no longer send this
            // listener.
            if (null != listener && mTboxConnectListeners.contains(listener)) {
                mTboxConnectListeners.remove(listener);
            }
            if (isAvailableUseSvr()) {
                mInterface.unRegistTboxConnectListener(listener);
            } else {
                Log.d(TAG, "unRegistTboxConnectListener: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 注销Tbox上网通道Listener
     *
     * @param listenre listener
     */
    public void unRegistTboxInterNetDataChannelListener(ITboxInterNetDataChannel listenre) {
        Log.d(TAG, "unRegistTboxInterNetDataChannelListener: listener = " + listenre);
        // No cache to prune, so an unavailable service means the call is only logged.
        if (isAvailableUseSvr()) {
            try {
                mInterface.unRegisTboxInterNetDataChannelListener(listenre);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 注销SignalListener
     *
     * @param listener listener
     */
    public void unRegistWanSingalListener(ITboxSingalListener listener) {
        Log.d(TAG, "unRegistWanSingalListener: listener = " + listener);

        try {
            // Cache-first removal, matching registWanSingalListener.
            if (null != listener && mTboxSingalListeners.contains(listener)) {
                mTboxSingalListeners.remove(listener);
            }
            if (isAvailableUseSvr()) {
                mInterface.unRegistWanSingalListener(listener);
            } else {
                Log.d(TAG, "unRegistWanSingalListener: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 注销诊断监听
     *
     * @param linstener linstener
     */
    public void unregistDiagnosticListener(ITboxDiagnosticLinstener linstener) {
        Log.d(TAG, "unregistDiagnosticListener: listener = " + linstener);

        try {
            // Cache-first removal; the remote name uses the lower-case unregist form, matching
            // registTboxDiagnosticInfoListener.
            if (null != linstener && mTboxDiagnosticLinsteners.contains(linstener)) {
                mTboxDiagnosticLinsteners.remove(linstener);
            }
            if (isAvailableUseSvr()) {
                mInterface.unregistTboxDiagnosticInfoListener(linstener);
            } else {
                Log.d(TAG, "unregistDiagnosticListener: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 注销rmtJob lister 监听
     * @param listener listener
     */
    public void unregisterRmtJobListener(IRmtJobListener listener) {
        Log.d(TAG, "unregisterRmtJobListener: listener = " + listener);

        try {
            // containsValue scans every entry before removeAll drops each match. E.g. with 3→A,
            // 5→A and 9→B cached, unregistering A leaves only 9→B.
            if (null != listener && mIRmtJobListeners.containsValue(listener)) {
                // the map is keyed by job id, so remove the entries holding this listener
                mIRmtJobListeners.values().removeAll(Collections.singleton(listener));
            }
            // Only the listener is sent, with no job id, so a single remote call covers every id
            // the listener was registered under.
            if (isAvailableUseSvr()) {
                mInterface.unregisterRmtJobListener(listener);
            } else {
                Log.d(TAG, "unregisterRmtJobListener: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

}
