package com.beltenor.serversdk.mediascanner;

import com.beltenor.serversdk.mediascanner.CAFile;
import com.beltenor.serversdk.mediascanner.CAMediaInfo;
import com.beltenor.serversdk.mediascanner.IFileChangeListener;
import com.beltenor.serversdk.mediascanner.IMediaScannerCallback;

interface IMediaScanner {
    List<CAFile> getAllMediaList(String mUUID, long type);
    List<String> getCurrentUIDs();
    List<CAFile> getFileList(in CAFile f, long type);
    List<CAFile> getMediaDirList(String mUUID, long type);
    CAMediaInfo getMediaInfo(in CAFile file);
    List<CAFile> getMediaList(String mUUID, long type, int page, int size);
    int getMediaListSize(String mUUID, long type);
    String getScanLocalPath();
    int getStatus(String uid);
    void postFileChange(int what, in List<String> pathOri, in List<String> pathDst);
    void registerFileChangeListener(IFileChangeListener listener);
    void registerMediaScannerCallback(IMediaScannerCallback callback);
    void unregisterFileChangeListener(IFileChangeListener listener);
    void unregisterMediaScannerCallback(IMediaScannerCallback callback);
}
