/*
 * Defines popup levels, each pairing an overlay window type with a display time in milliseconds.
 */
package com.beltenor.serversdk.popupwindow;

import android.view.WindowManager;

/**
 * 弹窗常量定义
 */
public class PopupConst {

    /**
     * 弹窗级别: 窗口类型和显示时长(ms). The service orders windows by the ordinal.
     */
    public enum Level {
        /**
         * Both levels use the same overlay window type. Only the time differs: 3000 ms for NORMAL
         * and 5000 ms for URGENT.
         */
        NORMAL(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 3000),
        URGENT(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 5000);

        private final int mType;
        private final int mDuration;

        Level(int type, int duration) {
            mType = type;
            mDuration = duration;
        }

        public int type() {
            return mType;
        }

        public int duration() {
            return mDuration;
        }
    }
}
