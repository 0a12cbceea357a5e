package com.autonavi.amapauto.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.Nullable;

import unnamed.AppContextHolder;

/**
 * Reads fall back to the caller's default when mSp is null. The put methods call mSp.edit()
 * without that check.
 */
public class SharedPreferencesUtil {
    private SharedPreferences mSp;

    public SharedPreferencesUtil(String fileName) {
        // MODE_PRIVATE limits the file to this app's UID. The same fileName reaches the same
        // preference store.
        this.mSp = AppContextHolder.getInstance().getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void commit(SharedPreferences.Editor editor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    /**
     * 判断sp中是否包含key
     *
     * @param key
     * @return
     */
    public boolean contains(String key) {
        boolean ret = false;
        if (this.mSp != null) {
            ret = this.mSp.contains(key);
        }
        return ret;
    }

    /**
     * 获取boolean类型的SharedPreferences
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 值
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        // If the key holds a different type, SharedPreferences throws ClassCastException instead
        // of returning the default. The same holds for the other getters.
        boolean ret = defaultValue;
        if (this.mSp != null) {
            ret = this.mSp.getBoolean(key, defaultValue);
        }
        return ret;
    }

    /**
     * 获取float类型的SharedPreferences
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 值
     */
    public float getFloat(String key, float defaultValue) {
        float ret = defaultValue;
        if (this.mSp != null) {
            ret = this.mSp.getFloat(key, defaultValue);
        }
        return ret;
    }

    /**
     * 获取int类型的SharedPreferences
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 值
     */
    public int getInt(String key, int defaultValue) {
        int ret = defaultValue;
        if (this.mSp != null) {
            ret = this.mSp.getInt(key, defaultValue);
        }
        return ret;
    }

    /**
     * 获取long类型的SharedPreferences
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 值
     */
    public long getLong(String key, long defaultValue) {
        long ret = defaultValue;
        if (this.mSp != null) {
            ret = this.mSp.getLong(key, defaultValue);
        }
        return ret;
    }

    /**
     * @param key          字符类型key
     * @param defaultValue 字符类型默认值，String也可以是null
     * @return 字符
     */
    public String getString(String key, @Nullable String defaultValue) {
        // Null is allowed as the default and is returned when the key is absent.
        String ret = defaultValue;
        if (this.mSp != null) {
            ret = this.mSp.getString(key, defaultValue);
        }
        return ret;
    }

    /**
     * 保存字符到SharedPreferences
     *
     * @param key   键
     * @param value 值
     */
    public void put(String key, String value) {
        SharedPreferences.Editor editor = this.mSp.edit();
        editor.putString(key, value);
        commit(editor);
    }

    /**
     * 保存boolean到SharedPreferences
     *
     * @param key   键
     * @param value 值
     */
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = this.mSp.edit();
        editor.putBoolean(key, value);
        commit(editor);
    }

    /**
     * 保存int到SharedPreferences
     *
     * @param key   键
     * @param value 值
     */
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = this.mSp.edit();
        editor.putInt(key, value);
        commit(editor);
    }
}
