/*
 * Finds the path of the first removable, mounted storage volume by calling StorageManager and
 * StorageVolume methods through reflection. An empty string means that no such volume exists or
 * that a reflection step failed.
 */
package com.beltenor.wt.rpc;

import android.os.storage.StorageManager;
import android.util.Log;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.ExceptionReporter;

public class IncallStorageManager {

    public String getUsbStoragePath(StorageManager storageManager) {
        StringBuilder buffer = new StringBuilder();
        try {
            Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            // All Method handles are looked up before the loop, so a method missing on this
            // platform throws NoSuchMethodException and no volume is examined.
            Method getVolumeList = storageManager.getClass().getMethod("getVolumeList");
            Method getPath = storageVolumeClazz.getMethod("getPath");
            Method getInternalPath = storageVolumeClazz.getMethod("getInternalPath");
            Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
            Method isPrimary = storageVolumeClazz.getMethod("isPrimary");
            Method isEmulated = storageVolumeClazz.getMethod("isEmulated");
            Method getState = storageVolumeClazz.getMethod("getState");
            Object result = getVolumeList.invoke(storageManager);
            // getVolumeList returns an array, which is read through Array.getLength and Array.get
            // instead of a typed cast; an empty array skips the loop.
            final int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                String path = (String) getPath.invoke(storageVolumeElement);
                String internalPath = (String) getInternalPath.invoke(storageVolumeElement);
                boolean removable = (Boolean) isRemovable.invoke(storageVolumeElement);
                boolean primary = (Boolean) isPrimary.invoke(storageVolumeElement);
                boolean emulated = (Boolean) isEmulated.invoke(storageVolumeElement);
                // Concatenating with an empty string turns a null state into the text "null",
                // which fails the mounted check instead of throwing.
                String state = getState.invoke(storageVolumeElement) + "";
                // The first volume that is both removable and mounted wins, and its path is
                // returned at once, so later matches are never examined.
                if (removable && "mounted".equals(state)) {
                    buffer.append("path:").append(path).append("\n");
                    buffer.append("internalPath:").append(internalPath).append("\n");
                    buffer.append("removable:").append(removable).append("\n");
                    buffer.append("primary:").append(primary).append("\n");
                    buffer.append("emulated:").append(emulated).append("\n");
                    buffer.append("state:").append(state).append("\n");
                    return path;
                }

            }
        } catch (ClassNotFoundException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
            // Reflection failures are reported, and control falls through to the empty-string
            // return.
            ExceptionReporter.report(e);
        }
        Log.i("IncallStorageManager", buffer.toString());
        return "";
    }
}
