// Stand-in for the vendor media scanner (the car's media scan database host): ID3 rows are read
// from the system MediaStore by file path.
package com.beltenor.proxy.media.scan;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

public class CoagentMediaScanManager {
    private static CoagentMediaScanManager sInstance;

    private final Context mContext;

    private CoagentMediaScanManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized CoagentMediaScanManager getMediaScanManager(Context context) {
        if (sInstance == null) {
            sInstance = new CoagentMediaScanManager(context);
        }
        return sInstance;
    }

    public Cursor getID3CursorByPath(String path) {
        return mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Audio.Media.DATA + "=?", new String[]{path}, null);
    }
}
