/*
 * ContentProvider through which other apps query and store locations via the shared
 * OfflineLocator. The first query or update initializes the singleton. Each call then checks
 * isReady and decodes selectionArgs: index 0 is the package, 1 and 2 the FPS, 3 a location and 4 a
 * precision. Results go back through ProviderDataCodec as a cursor, or as an update count that
 * ProviderResolver treats as success only when it is 1.
 */
package com.amap.location.offline;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.amap.location.common.model.AmapLoc;
import com.amap.location.common.model.FPS;
import com.amap.location.offline.codec.ProviderDataCodec;

public class OfflineProvider extends ContentProvider {

    private OfflineLocator locator;
    private Context context;

    private void initLocator() {
        synchronized (this) {
            if (locator == null) {
                locator = OfflineLocator.getInstance();
                // init keeps any config and settings the host app already set on the singleton, so
                // these defaults apply only if nothing initialized it first.
                locator.init(context, new OfflineConfig(), new DefaultOfflineSettings());
            }
        }
    }

    // 删除数据接口，未实现
    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    // 获取数据类型
    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    // 插入数据接口，未实现
    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        return null;
    }

    @Override
    public boolean onCreate() {
        synchronized (this) {
            // Only the application context is captured here; locator setup waits until the first
            // query or update.
            context = getContext().getApplicationContext();
        }
        return true;
    }

    // 查询接口，用于其他SDK查询当前位置
    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        initLocator();
        // 不可用的情况下，直接返回false
        if (!locator.isReady()) {
            // The false flag is used only when the locator isn't ready. Every other path reports
            // true, even with no location.
            return ProviderDataCodec.toCursor(false, null);
        }
        AmapLoc loc = null;
        // 参数足够时解析并定位，否则返回空结果
        if (selectionArgs != null && selectionArgs.length >= 5) {
            // 信息需要包含包名、FPS信息，精度信息
            String pkg = selectionArgs[0];
            FPS fps = ProviderDataCodec.decodeFps(selectionArgs[1], selectionArgs[2]);
            int precision;
            try {
                // 精度解析失败，则直接赋值0，否则使用指定精度
                precision = Integer.parseInt(selectionArgs[4]);
            } catch (Exception e) {
                precision = 0;
            }
            // 第三个参数固定为false
            if (fps != null) {
                // Passing the caller's package makes ProviderResolver skip providers in that
                // package, so the request is never sent back to the app that made it.
                loc = locator.locate(fps, precision, false, pkg);
            }
            return ProviderDataCodec.toCursor(true, loc);
        }
        // 查询到这里一定是出现参数错误的情况，直接返回
        return ProviderDataCodec.toCursor(true, null);
    }

    // 更新数据接口，供其他SDK存储位置
    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String selection, @Nullable String[] selectionArgs) {
        initLocator();
        // 不可用，直接返回0
        if (!locator.isReady()) {
            // 0 makes a calling ProviderResolver count this provider as failed and try the next.
            return 0;
        }
        // 参数校验
        if (selectionArgs != null) {
            // 1 is returned even for short or undecodable arguments, so the caller counts the
            // update as stored and tries no other provider.
            if (selectionArgs.length < 5) {
                // 校验失败，也返回1
                return 1;
            }
            // 其他SDK传入的信息，需要包含包名，FPS信息，位置信息
            String pkg = selectionArgs[0];
            FPS fps = ProviderDataCodec.decodeFps(selectionArgs[1], selectionArgs[2]);
            AmapLoc loc = ProviderDataCodec.decodeLocation(selectionArgs[3]);
            // 信息有效性校验
            if (fps != null && loc != null) {
                // 完成位置的更新操作
                locator.storeLocation(fps, loc, pkg);
            }
            return 1;
        }
        // 默认返回1
        return 1;
    }
}
