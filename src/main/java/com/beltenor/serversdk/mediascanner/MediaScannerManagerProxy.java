/*
 * Gives callers one shared entry point to a media scanner service reached over Binder, so each
 * public method forwards to the IMediaScanner held in mInterface and turns failure into a fixed
 * fallback instead of an exception. Every call first asks isAvailableUseSvr(). When that reports
 * false, the method logs mInterface and returns null, -1, 0, an empty string or nothing. A
 * RemoteException is handed to ExceptionReporter and the same fallback is returned. Besides the
 * inherited interface, the only state kept here is the cached scan path.
 */
package com.beltenor.serversdk.mediascanner;

import android.os.RemoteException;
import android.util.Log;

import com.beltenor.serversdk.base.BaseProxy;

import java.util.List;

import unnamed.ExceptionReporter;

/**
 * 配合附加服务,创建与附加服务的代理对象,完成服务之间的交互.
 * 提供调用附加服务的接口,便于开发者统一查看可调用的接口
 */

public class MediaScannerManagerProxy extends BaseProxy<IMediaScanner> {
    private final String TAG = "MediaScannerManagerProxy";
    /**
     * Cached from the first non-null answer of getScanLocalPath and never cleared, so a null reply
     * from the service is asked for again on the next call.
     */
    private String localPath;

    /**
     * Created lazily by getInstance and never reset, so all callers share one proxy and one cached
     * path.
     */
    private static MediaScannerManagerProxy SELF = null;

    /**
     * Protected rather than public, so code outside the package and its subclasses goes through
     * getInstance.
     */
    protected MediaScannerManagerProxy() {
    }

    /**
     * The first call creates the instance, and later calls return that same object.
     */
    public static MediaScannerManagerProxy getInstance() {
        if (SELF == null) {
            SELF = new MediaScannerManagerProxy();
        }
        return SELF;
    }

    @Override
    public String getServerName() {
        // Overrides the base class hook, and the returned string names the service this proxy is
        // bound to.
        return "com.beltenor.MEDIA_SCANNER_SERVICE";
    }


    /**
     * 获取所有可用媒体列表
     */
    public List<CAFile> getAllMediaList(String mUUID,long type) {
        Log.d(TAG, "getMediaListSize: UID = " + mUUID + ", fileType = " + type);
        try {
            // Null comes back for an unavailable service, a failed call, or a null list from the
            // service itself, so the result alone cannot tell these cases apart.
            if (isAvailableUseSvr()) {
                return mInterface.getAllMediaList(mUUID, type);
            } else {
                Log.e(TAG,"getMediaListSize: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
        return null;
    }

    public List<String> getCurrentUIDs() {
        Log.d(TAG,"getCurrentUIDs: ");
        // Starts as null so that a swallowed RemoteException below still reaches the log line and
        // returns null.
        List<String> currentUIDs = null;
        if (isAvailableUseSvr()) {
            try {
                currentUIDs = mInterface.getCurrentUIDs();
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        } else {
            Log.e(TAG,"getCurrentUID: mInterface = " + mInterface);
            return null;
        }
        // Runs after both success and a reported RemoteException, and the null check keeps
        // toString off a null list.
        Log.i(TAG,"getCurrentUID: currentUIDs = " + (currentUIDs == null ? "null" :
                currentUIDs.toString()));
        return currentUIDs;
    }


    /**
     * 获取某文件夹下的指定类型的文件列表
     *
     * @param f    目标文件夹
     * @param type 获取的文件列表类型
     * @return 服务不可用或调用失败时返回 null
     */
    public List<CAFile> getFileList(CAFile f, long type) {
        Log.d(TAG,"getFileList: dir = " + f + ", fileType = " + type);
        try {
            if (isAvailableUseSvr()) {
                return mInterface.getFileList(f,type);
            } else {
                Log.e(TAG,"getFileList: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
        return null;
    }

    /**
     * 获取包含媒体文件的文件夹列表
     */
    public List<CAFile> getMediaDirList(String mUUID,long type) {
        Log.d(TAG,"getMediaDirList: UID = " + mUUID + ", fileType = " + type);
        try {
            // The UID and type are forwarded unchanged and are not checked here.
            if (isAvailableUseSvr()) {
                return mInterface.getMediaDirList(mUUID, type);
            } else {
                Log.e(TAG,"getMediaDirList: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
        return null;
    }

    /**
     * 获取媒体数据
     */
    public List<CAFile> getMediaList(String mUUID, long type, int page, int size) {
        Log.d(TAG,"getMediaList: UID = " + mUUID + ", fileType =" + type + ", page = "
                + page + ", size = " + size);
        try {
            if (isAvailableUseSvr()) {
                // Page and size are passed through as given, so any paging rule, such as the first
                // page index or a size limit, is not applied by this proxy.
                return mInterface.getMediaList(mUUID, type, page, size);
            } else {
                Log.e(TAG,"getMediaList: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
        return null;
    }

    /**
     * 获取指定类型的媒体列表总数
     *
     * @param type 媒体类型
     */
    public int getMediaListSize(String mUUID,long type) {
        Log.d(TAG,"getMediaListSize: UID = " + mUUID + ", fileType = " + type);
        try {
            if (isAvailableUseSvr()) {
                return mInterface.getMediaListSize(mUUID, type);
            } else {
                Log.e(TAG,"getMediaListSize: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
        // A result of -1 marks an unavailable service or a failed call, which keeps it apart from
        // a real count of 0.
        return -1;
    }

    String getScanLocalPath() {
        Log.d(TAG,"getScanLocalPath: ");
        // Returns an empty string rather than null here and on RemoteException, and neither result
        // is cached, so a later call asks the service again.
        if (!isAvailableUseSvr()) {
            Log.e(TAG,"getScanLocalPath: mInterface = " + mInterface);
            return "";
        }
        try {
            // The remote call happens only until a non-null path has been cached, and every later
            // call returns the cached value without crossing processes.
            if (localPath == null) {
                localPath = mInterface.getScanLocalPath();
            }
            Log.d(TAG,"getScanLocalPath: localPath = " + localPath);
            return localPath;
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            return "";
        }
    }

    public void registerMediaScannerCallback(IMediaScannerCallback callback) {
        Log.d(TAG,"registerMediaScannerCallback: callback = " + callback);
        try {
            // When the service is unavailable the registration is dropped with only an error log,
            // so the caller is not told and nothing here retries it.
            if (!isAvailableUseSvr()) {
                Log.e(TAG,"registerMediaScannerCallback: mInterface = " + mInterface);
                return;
            }
            mInterface.registerMediaScannerCallback(callback);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    public void unregisterMediaScannerCallback(IMediaScannerCallback callback) {
        Log.d(TAG,"unregisterMediaScannerCallback: callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG,"unregisterMediaScannerCallback: mInterface = " + mInterface);
                return;
            }
            mInterface.unregisterMediaScannerCallback(callback);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    public CAMediaInfo getMediaInfo(CAFile file) {
        Log.d(TAG,"getMediaInfo: file = " + file);
        try {
            // The result may be null both from the service and from the fallback below.
            if (isAvailableUseSvr()) {
                return mInterface.getMediaInfo(file);
            } else {
                Log.e(TAG,"getMediaInfo: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
        return null;
    }

    /**
     * 媒体扫描状态
     * @param uid 设备UID
     * @return 服务不可用或调用失败时返回 0
     */
    public int getStatus(String uid) {
        try {
            // Unlike the other methods, this one logs nothing on entry, only when the service is
            // unavailable.
            if (isAvailableUseSvr()) {
                return mInterface.getStatus(uid);
            } else {
                Log.e(TAG,"getStatus~~mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
        return 0;
    }

    public void postFileChange(int what, List<String> pathOri, List<String> pathDst) {
        Log.i(TAG,"postFileChange: what = " + what + ", pathOri = " + pathOri + ", "
                + "pathDst = " + pathDst);
        // The availability check sits outside the try, which has the same effect as the other
        // methods: log and return without calling the service.
        if(!isAvailableUseSvr()) {
            Log.e(TAG,"postFileChange: mInterface = " + mInterface);
            return;
        }
        try {
            // The two path lists are forwarded as given, and their lengths are not compared here.
            mInterface.postFileChange(what, pathOri, pathDst);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    public void registerFileChangeListener(IFileChangeListener listener) {
        Log.d(TAG,"registerFileChangeListener: listener = " + listener);
        if(!isAvailableUseSvr()) {
            Log.e(TAG,"registerFileChangeListener: mInterface = " + mInterface);
            return;
        }
        try {
            // Registration goes through only while the service is available, and otherwise the
            // listener is dropped after the error log.
            mInterface.registerFileChangeListener(listener);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    public void unregisterFileChangeListener(IFileChangeListener listener) {
        Log.d(TAG,"unregisterFileChangeListener: listener = " + listener);
        if(!isAvailableUseSvr()) {
            Log.e(TAG,"unregisterFileChangeListener: mInterface = " + mInterface);
            return;
        }
        try {
            mInterface.unregisterFileChangeListener(listener);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }
}
