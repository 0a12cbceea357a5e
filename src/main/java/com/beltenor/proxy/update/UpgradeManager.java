/*
 * Client-side wrapper for a system update service reached over binder, plus a local checksum check
 * for OS and MCU update packages on a mounted USB disk. Most public methods forward to the bound
 * `service` field. When it is null they do nothing or return a neutral value, and remote
 * exceptions are reported through ExceptionReporter instead of thrown. `checkFile` and the
 * reconnect path depend on the single listener stored by `registListener`, so it must be
 * registered first. The two nested stubs receive binder callbacks and pass them on to app-side
 * listener objects.
 */
package com.beltenor.proxy.update;

import android.content.Context;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.beltenor.proxy.binder.callback.IOTAChangedInterface;
import com.beltenor.proxy.binder.service.IUpdateInterface;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.CanServiceClient;
import unnamed.ExceptionReporter;

/**
 * Process-wide singleton built on CanServiceClient, which supplies the `service` field that
 * `tryBind` fills in and every wrapper below reads.
 */
public class UpgradeManager extends CanServiceClient<IUpdateInterface> {
    public static final String SYSTEM_UPDATE_STARTED = "coagent.action.update.update_started";
    /**
     * 系统升级的标志ID
     */
    public static final String ID_OS_UPDATE = "9111721";
    /**
     * MCU升级的标志ID
     */
    public static final String ID_MCU_UPDATE = "9111711";

    private static final String TAG = "UpgradeManager";
    /**
     * 用于存储sd卡或者u盘的地址
     */
    private static final String USBMOUNT_DIR = "/mnt/media_rw/udisk";
    /**
     * 系统升级的文件地址
     */
    private static final String UPDATE_PATH = USBMOUNT_DIR + "/CoagentUpgrade/OS/update.zip";
    /**
     * 系统升级的数据校验的文件地址
     **/
    private static String MD5_PATH = USBMOUNT_DIR + "/CoagentUpgrade/OS/" + "MD5.txt";

    /**
     * MCU升级的数据校验的文件路径
     */
    private static String MCU_MD5_PATH = USBMOUNT_DIR + "/CoagentUpgrade/MCU/" + "McuAppUpdate.md5";
    /**
     * MCU升级的文件路径
     */
    private static String MCU_PATH = USBMOUNT_DIR + "/CoagentUpgrade/MCU/" + "McuAppUpdate.img";
    /**
     * system service的名字 用来获取相关信息和通信
     */
    private static final String SERVICE_NAME_UPDATE = "com.carui.update.ui_service";

    /**
     * Overwritten on every getInstance call, so it holds the context from the most recent caller;
     * the is*Updating methods pass it back into getInstance.
     */
    static Context mContext;

    /**
     * UPDATE_OS and UPDATE_MCU are the values checkFile uses as its state, chosen from its isOs
     * flag and used later to pick the id for callbacks.
     */
    private static final int UPDATE_OS = 0;
    private static final int UPDATE_MCU = 1;
    private static final int UPDATE_MAP = 2;
    private static final int UPDATE_8836 = 3;

    private static UpgradeManager mUpgradeManager;

    /**
     * The one app listener. registListener sets it and unregistListener clears it; checkFile's
     * worker thread and onServiceReconnected read it.
     */
    IUpgradeListener mIUpgradeListener = null;
    /**
     * Maps a listener's hashCode to the binder callback created for it. A second listener with the
     * same hashCode replaces the first entry.
     */
    private SparseArray<IOTAChangedCallBack> mListenerMap = new SparseArray<>();
    /**
     * The stub last handed to the service, kept so unregistListener can pass the same object back.
     */
    private UpgradeListener mUpgradeBinder = null;

    /**
     * Upgrade lifecycle callbacks. Each carries an id string; checkFile sends ID_OS_UPDATE or
     * ID_MCU_UPDATE, and other calls pass through whatever id the service sends.
     */
    public interface IUpgradeListener {


        /**
         * 传送进度
         */
        void onTransProgress(String id, int progress);

        /**
         * //传送成功;
         */
        void onTransSuccess(String id);

        /**
         * 开始进行系统升级
         */
        void onUpgradeStart(String id);


        /**
         * 校验成功
         */
        void onCheckSuccess(String id);

        /**
         * 系统升级过程中出现异常错误
         */
        void onUpgradeException(String id, int ecode, String edesc);


        /**
         * //准备进行校验
         */
        void onCheckStart(String id);

        /**
         * 系统升级安装进度
         */
        void onInstallProgress(String id, int progress);

        /**
         * 系统升级成功
         */
        void onInstallSuccess(String id);

        /**
         * 系统回退进度
         */
        void onRollbackProgrerss(String id, int progress);

        /**
         * 系统回退成功
         */
        void onRollbackSuccess(String id);

        /**
         * //升级出现异常;(回退失败)
         */
        void onRollbackException(String id, int ecode, String edesc);

    }

    /**
     * Creates the instance lazily under the class lock. The context is replaced even when the
     * instance already exists.
     */
    public static UpgradeManager getInstance(Context context) {
        synchronized (UpgradeManager.class) {
            mContext = context;
            if (mUpgradeManager == null) {
                mUpgradeManager = new UpgradeManager();
            }
        }
        return mUpgradeManager;
    }

    /**
     * Hands the update service name to CanServiceClient, which binds through it.
     */
    private UpgradeManager() {
        super(SERVICE_NAME_UPDATE);
    }

    /**
     * 获得文件的MD5值
     *
     * @param file 需要校验的升级文件
     */
    final String getFileMD5(File file) {
        // A missing path or a directory yields null, which checkFile treats as a checksum failure.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        // Reads in 8 KB chunks so a large package never has to sit in memory at once.
        byte buffer[] = new byte[8192];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 8192)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            // Any failure, including the MD5 algorithm being unavailable or a read error, is
            // reported and gives null after closing the stream.
            ExceptionReporter.report(e);
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
        // Signum 1 keeps the 16 digest bytes non-negative. %032x pads to 32 lowercase hex digits,
        // so a digest starting 0x00 0x1f becomes "001f..." rather than losing its leading zeros.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return String.format("%032x", bigInt);
    }

    /**
     * 获得升级的文件是什么，OS或者MCU
     *
     * @param type true为OS，false为MCU
     */
    private String getupdateName(boolean type) {
        // true selects the OS update.zip path and false selects the MCU image path.
        return type == true ? UPDATE_PATH : MCU_PATH;
    }

    /**
     * 从路径中获得校验值
     *
     * @param path
     */
    private String readMd5FromFile(String path) {
        // Joins every line with no separator, because readLine strips terminators: a file holding
        // "ab12\r\n" gives "ab12". Spaces inside a line are kept. A missing or unreadable file is
        // reported and gives an empty string.
        StringBuffer strBuff = new StringBuffer();
        try {
            File file = new File(path);
            InputStreamReader reader = null;
            reader = new InputStreamReader(new FileInputStream(file));
            // 创建字符型缓冲区
            BufferedReader bufferreader = new BufferedReader(reader);
            String lineTxt = null;
            while ((lineTxt = bufferreader.readLine()) != null) {

                strBuff.append(lineTxt);
            }
            bufferreader.close();
        } catch (FileNotFoundException e) {
            ExceptionReporter.report(e);
        } catch (IOException e) {
            ExceptionReporter.report(e);
        }
        return strBuff.toString();
    }

    /**
     * 在文件刚出来的时候进行校验值计算
     *
     * @param isOs //升级OS或者MCU
     */
    public void checkFile(boolean isOs) {
        // Results can only be delivered through the listener, so without one the check is skipped
        // silently.
        if (mIUpgradeListener == null) {
            Log.d(TAG, "checkFile, the UpgradeListener is null, so return");
            return ;
        }

        final int state;
        final String updatePath;
        final String md5Path;

        // The isOs flag fixes the package path, checksum path and state together, so the worker
        // thread sees a consistent set.
        if (isOs) {
            updatePath = getupdateName(true);
            md5Path = MD5_PATH;
            state = UPDATE_OS;
        } else {
            updatePath = getupdateName(false);
            md5Path = MCU_MD5_PATH;
            state = UPDATE_MCU;
        }
        // Fires on the caller's thread before any file is examined, so listeners see a start even
        // when the check then fails at once.
        mIUpgradeListener.onCheckStart(isOs ? ID_OS_UPDATE : ID_MCU_UPDATE);
        // Both the checksum file and the package must exist. Otherwise the failure is reported
        // synchronously on the caller's thread.
        if (new File(md5Path).exists() && new File(updatePath).exists()) {
            // The expected value is read on the caller's thread; only hashing the package runs in
            // the background.
            final String desMd5 = readMd5FromFile(md5Path);
            // Hashing a whole package can take long, so it runs on a new thread. Success or
            // failure callbacks then arrive on that thread, and each checkFile call starts its own
            // thread.
            Thread mm = new Thread() {
                @Override
                public void run() {
                    long start = SystemClock.elapsedRealtime();
                    File updateFile = new File(updatePath);
                    String realMd5 = getFileMD5(updateFile);
                    Log.d(TAG, "checkMd5, last time is " + (SystemClock.elapsedRealtime() - start));
                    Log.d(TAG, "realMd5 is " + realMd5);
                    // Fails when either value is empty or they differ. equals is exact and
                    // case-sensitive against lowercase hex, so expected text "0A1B..." against
                    // computed "0a1b..." fails, as does expected text with padding spaces.
                    if (TextUtils.isEmpty(desMd5) || TextUtils.isEmpty(realMd5) || !desMd5.equals(realMd5)) {
                        Log.d(TAG, "--checkFile md5 error state: " + state);
                        // Both failure paths use error code 1; only the id and the description
                        // differ between OS and MCU.
                        if (state == UPDATE_OS) {
                            mIUpgradeListener.onUpgradeException(ID_OS_UPDATE, 1, "checkFile os md5 error");
                        } else {
                            mIUpgradeListener.onUpgradeException(ID_MCU_UPDATE, 1, "checkFile mcu md5 error");
                        }
                    } else {
                        Log.d(TAG, "checkFile Success...");
                        if (state == UPDATE_OS) {
                            mIUpgradeListener.onCheckSuccess(ID_OS_UPDATE);
                        } else {
                            mIUpgradeListener.onCheckSuccess(ID_MCU_UPDATE);
                        }
                    }
                }
            };
            mm.start();
        } else {

            // Missing files give the same code and description as a digest mismatch, so listeners
            // cannot tell the two apart.
            Log.d(TAG, "++checkFile md5 error");
            if (state == UPDATE_OS) {
                mIUpgradeListener.onUpgradeException(ID_OS_UPDATE, 1, "checkFile os md5 error");
            } else {
                mIUpgradeListener.onUpgradeException(ID_MCU_UPDATE, 1, "checkFile mcu md5 error");
            }
        }
    }

    public String get4GVersionByKeyNumber(String partNumber) {
        return "";
    }

    /**
     * Same pattern as most wrappers: null when unbound or when the remote call throws.
     */
    public String[] getAvmVersion(int index) {
        try {
            if (service != null) {
                return service.getAvmVersion(index);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        return null;
    }

    public String getHardPartNumber(PartNumberDefine.HardPartType partNumber) {
        // partNumber is dereferenced here, outside the try, so a null argument throws instead of
        // returning null.
        Log.d(TAG, "getHardPartNumber(" + partNumber.name() + "), mService = " + service);
        try {
            if (service != null) {
                // The enum constant's name() string is what crosses the binder.
                return service.getHardPartNumber(partNumber.name());
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }

        return null;
    }

    public Map<String, String> getKeyNumberAndVersionWithMap() {
        return null;
    }

    public String getMfdVersion() {
        try {
            if (service != null) {
                return service.getMfdVersion();
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        return null;
    }

    public List<PartNumberBean> getPartNumberInfo() {
        try {
            if (service != null) {
                return service.getPartNumberInfo();
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        return null;
    }

    @Override
    protected boolean tryBind() {
        // A null binder clears `service`, which turns every wrapper into a no-op until a later
        // bind succeeds. Returns whether binding worked.
        IBinder serviceObj = connectService();
        Log.v("hh", "getServiceObj:" + serviceObj);
        if (serviceObj != null) {
            service = IUpdateInterface.Stub.asInterface(serviceObj);
            return true;
        } else {
            service = null;
        }
        return false;
    }

    public String getSoftPartNumber(PartNumberDefine.SoftPartType partNumber) {
        // As in getHardPartNumber, a null argument throws here before the try.
        Log.d(TAG, "getSoftPartNumber(" + partNumber.name() + "), mService = " + service);
        try {
            if (service != null) {
                return service.getSoftPartNumber(partNumber.name());
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        return null;
    }

    /**
     * Returns -1 when unbound, -2 when the remote call fails, otherwise the service's flag.
     * Callers test flag > 0, so both negatives read as "not updating".
     */
    public int getUpdateFlag() {
        Log.d(TAG, "getUpdateFlag, mService = " + service);
        if (service == null) {
            return -1;
        }
        try {
            return service.getUpdateFlag();
        } catch (Exception e) {
            ExceptionReporter.report(e);
            return -2;
        }
    }

    public String getVersionByKeyNumber(String partNumber) {
        return "";
    }

    public String getVersionByPartNumber(String partNumber) {
        // Returns null when the list cannot be fetched or when no entry matches.
        List<PartNumberBean> mPartNumberInfoList = getPartNumberInfo();
        String version = null;
        if (mPartNumberInfoList == null) {
            return version;
        }
        // Scans every entry with no early exit, so a later match replaces an earlier one, and
        // within one entry a soft match replaces a hard match. For entries [hard "A" → "v1"] and
        // [soft "A" → "v2"], "A" gives "v2". A null partNumber throws at equals if the list is
        // non-empty.
        for (int i = 0; i < mPartNumberInfoList.size(); i++) {
            String hardPartNumber = mPartNumberInfoList.get(i).getHardPartNumber();
            String hardVerSion = mPartNumberInfoList.get(i).getHardVersion();
            String softPartNumber = mPartNumberInfoList.get(i).getSoftPartNumber();
            String softVerSion = mPartNumberInfoList.get(i).getSoftVersion();
            if (partNumber.equals(hardPartNumber)) {
                version = hardVerSion;
            }
            if (partNumber.equals(softPartNumber)) {
                version = softVerSion;
            }
        }
        return version;
    }

    public boolean is4GUpdating() {
        // getInstance returns this same singleton. Bit value 8 is tested; for flag 10 (8|2) this
        // and isMcuUpdating return true while the OS and sound checks return false.
        int flag = UpgradeManager.getInstance(mContext).getUpdateFlag();
        if (flag > 0 && (flag & 8) == 8) {
            return true;
        }
        return false;
    }

    public boolean isMcuUpdating() {
        int flag = UpgradeManager.getInstance(mContext).getUpdateFlag();
        // Tests bit value 2 of the flag.
        if (flag > 0 && (flag & 2) == 2) {
            return true;
        }
        return false;
    }

    public boolean isOsUpdating() {
        int flag = UpgradeManager.getInstance(mContext).getUpdateFlag();
        // Tests bit value 1 of the flag.
        if (flag > 0 && (flag & 1) == 1) {
            return true;
        }
        return false;
    }

    public boolean isSoundDataUpdating() {
        int flag = UpgradeManager.getInstance(mContext).getUpdateFlag();
        // Tests bit value 4 of the flag.
        if (flag > 0 && (flag & 4) == 4) {
            return true;
        }
        return false;
    }

    public void reboot() {
        try {
            if (service != null) {
                service.reboot();
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    public void registListener(IUpgradeListener upgradeListener) {
        // Stored even when unbound, so checkFile still works locally and onServiceReconnected can
        // register it once the service is back.
        this.mIUpgradeListener = upgradeListener;
        try {
            if (service != null) {
                // A new stub wraps the listener on each call and becomes the one unregistListener
                // will remove.
                mUpgradeBinder = new UpgradeListener(upgradeListener);
                service.registListener(mUpgradeBinder);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    public boolean registerOTAChangedListener(IOTAChangedListener onChangedListener) {
        try {
            // Registers only when bound; returns false otherwise or on a remote failure, and in
            // those cases nothing is stored in the map.
            if (service != null) {
                IOTAChangedCallBack callBack = new IOTAChangedCallBack(onChangedListener);
                service.registerOTAChangedListener(callBack);
                mListenerMap.put(onChangedListener.hashCode(), callBack);
                return true;
            }
            return false;
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        return false;
    }

    @Override
    protected void onServiceReconnected() {
        // Rebinds first so that the re-registration below has a fresh `service` to talk to.
        tryBind();
        // Only the stored upgrade listener is registered again here.
        if (mIUpgradeListener != null) {
            registListener(mIUpgradeListener);
        }
    }

    public void systemMasterClear() {
        try {
            if (service != null) {
                service.systemMasterClear();
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    public void systemRollBack() {
        try {
            if (service != null) {
                service.systemRollBack();
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    public void unregistListener(IUpgradeListener upgradeListener) {
        // Only one listener is held, so whatever is passed, the stored one is cleared. This
        // happens even when the remote unregister is skipped or fails.
        this.mIUpgradeListener = null;
        try {
            if (service != null && mUpgradeBinder != null) {
                service.unregistListener(mUpgradeBinder);
                mUpgradeBinder = null;
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    public boolean unregisterOTAChangedListener(IOTAChangedListener onChangedListener) {
        // Looks up the callback by the same hashCode key used at registration.
        int key = onChangedListener.hashCode();
        IOTAChangedCallBack callBack = mListenerMap.get(key);
        try {
            if (callBack != null && service != null) {
                // The service receives the callback's hashCode, an int, not the stub object. The
                // map entry is removed only after that call succeeds; when unbound, the entry
                // stays and false is returned.
                service.unregisterOTAChangedListener(callBack.hashCode());
                mListenerMap.remove(key);
                return true;
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        return false;
    }

    /**
     * Pass-through wrapper: does nothing when unbound, and reports rather than throws on remote
     * failure.
     */
    public void update4G(String path, boolean isAuto) {
        try {
            if (service != null) {
                service.update4G(path, isAuto);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * The path array is logged whole and forwarded unchanged.
     */
    public void updateALL(String[] pathArray) {
        Log.v("hh", "updateALL:" + Arrays.toString(pathArray));
        try {
            if (service != null) {
                service.updateALL(pathArray);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Returns early with a log line when unbound; remote failures are reported.
     */
    public void updateAVM(int which, String execPath) {
        if (service == null) {
            Log.v("zxj", "updateAVM--------mService is null");
            return;
        }
        try {
            service.updateAVM(which, execPath);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }

    }

    public void updateLcd_927(String path) {
        try {
            if (service != null) {
                service.updateLcd_927(path);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    public void updateLcd_calibration_927(String path) {
        try {
            if (service != null) {
                service.updateLcd_calibration_927(path);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    public void updateLcd_cypress_927(String path) {
        try {
            if (service != null) {
                service.updateLcd_cypress_927(path);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    public void updateMCU(String path) {
        Log.v("hh", "updateMCU:" + service);
        try {
            if (service != null) {
                service.updateMCU(path);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    public void updateMap(String path) {
        Log.v("hh", "updateGPS:" + path);
        try {
            if (service != null) {
                // The map path goes to the service's updateGPS call.
                service.updateGPS(path);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    public void updateMeter(String path) {
    }

    /**
     * Pass-through to the service's OS update; checkFile's local check is a separate call.
     */
    public void updateOS(String path) {
        Log.v("hh", "updateOS:" + service);
        try {
            if (service != null) {
                service.updateOS(path);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    public void updateTW8836(String path) {
        Log.v("hh", "updateTW8836:" + path);
        try {
            if (service != null) {
                service.updateTW8836(path);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Takes an int, forwarded as is to the service's updateXF6010.
     */
    public void updateXF6010(int path) {
        if (service == null) {
            Log.v("zxj", "update_updateXF6010--------mService is null");
            return;
        }
        try {
            service.updateXF6010(path);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }

    }

    /**
     * Logs the path before the bound check, then forwards it.
     */
    public void update_LcdEEPROM(String path) {
        Log.v("zxj", "update_LcdEEPROM-----path: " + path);
        if (service == null) {
            Log.v("zxj", "update_LcdEEPROM--------mService is null");
            return;
        }
        try {

            service.update_LcdEEPROM(path);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }

    }

    /**
     * The service is called with a null path in this overload.
     */
    public void update_SPLSLcdBL() {
        Log.v("zxj", "update_SPLSLcdBL-----");
        if (service == null) {
            Log.v("zxj", "update_SPLSLcdBL--------mService is null");
            return;
        }
        try {
            service.update_SPLSLcdBL(null);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Same as the overload above, but forwards the given path.
     */
    public void update_SPLSLcdBL(String path) {
        Log.v("zxj", "update_SPLSLcdBL-----path: " + path);
        if (service == null) {
            Log.v("zxj", "update_SPLSLcdBL--------mService is null");
            return;
        }
        try {

            service.update_SPLSLcdBL(path);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }

    }

    /**
     * Forwards a null path to the service; the log text reuses the EEPROM message.
     */
    public void update_XSLcdBL() {

        if (service == null) {
            Log.v("zxj", "update_LcdEEPROM--------mService is null");
            return;
        }
        try {
            service.update_XSLcdBL(null);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * The call is logged only when bound, so an unbound attempt leaves no trace.
     */
    public void upgradeFirmware(String id, String pathName, int type) {
        try {
            if (service != null) {
                Log.d(TAG, "upgradeFirmware id = " + id + ", pathName = " + pathName + ", type = " + type);
                service.upgradeFirmware(id, pathName, type);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }


    /**
     * Binder stub the service calls back on. Each method forwards to the wrapped listener on the
     * calling binder thread. Unlike IOTAChangedCallBack, there is no null check, so the wrapped
     * listener must be non-null.
     */
    static final class UpgradeListener extends com.beltenor.proxy.binder.callback.IUpgradeListener.Stub {
        private IUpgradeListener mListener;

        public UpgradeListener(IUpgradeListener listener) {
            mListener = listener;
        }

        @Override
        public void onCheckStart(String id) {
            mListener.onCheckStart(id);
        }

        @Override
        public void onCheckSuccess(String id) {
            mListener.onCheckSuccess(id);
        }

        @Override
        public void onInstallProgress(String id, int progress) {
            mListener.onInstallProgress(id, progress);
        }

        @Override
        public void onInstallSuccess(String id) {
            mListener.onInstallSuccess(id);
        }

        @Override
        public void onRollbackException(String id, int ecode, String edesc) {
            mListener.onRollbackException(id, ecode, edesc);
        }

        @Override
        public void onRollbackProgrerss(String id, int progress) {
            mListener.onRollbackProgrerss(id, progress);
        }

        @Override
        public void onRollbackSuccess(String id) {
            mListener.onRollbackSuccess(id);
        }

        @Override
        public void onTransProgress(String id, int progress) {
            mListener.onTransProgress(id, progress);
        }

        @Override
        public void onTransSuccess(String id) {
            mListener.onTransSuccess(id);
        }

        @Override
        public void onUpgradeException(String id, int ecode, String edesc) {
            mListener.onUpgradeException(id, ecode, edesc);
        }

        @Override
        public void onUpgradeStart(String id) {
            mListener.onUpgradeStart(id);
        }
    }

    /**
     * Binder stub for OTA change events. A null wrapped listener is tolerated and the event is
     * dropped.
     */
    static final class IOTAChangedCallBack extends IOTAChangedInterface.Stub {

        private IOTAChangedListener mListener;

        public IOTAChangedCallBack(IOTAChangedListener listener) {
            this.mListener = listener;
        }

        @Override
        public void onChanged() {
            if (mListener != null) {
                mListener.onChanged();
            }
        }
    }
}
