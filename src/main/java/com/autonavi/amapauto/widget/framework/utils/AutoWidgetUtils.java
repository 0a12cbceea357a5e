/*
 * Gathers static helpers for the app widget. Native config values and widget lifecycle state
 * decide whether widget rendering applies. Distances in meters are formatted as plain text, as
 * styled spans or as a value pair. Road-sign bitmaps come either from raw pixel bytes after a
 * fixed 54-byte prefix or from drawables named "sou" plus a computed suffix. Lane updates are
 * posted to TaskManager, where they write the lane arrays and the rendered lane bitmap into static
 * GlobalInfos fields, and onLaneInfoClose clears those fields again. The class keeps no state of
 * its own.
 */
package com.autonavi.amapauto.widget.framework.utils;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.task.TaskManager;
import com.autonavi.amapauto.widget.framework.lifecycle.WidgetLifeCycleManager;
import com.autonavi.amapauto.widget.framework.mode.GlobalInfos;
import com.autonavi.amapauto.widget.jni.LaneInfo;
import com.autonavi.amapauto.widget.views.CruiseTrafficLaneView;

import unnamed.AutoWidgetManager;
import unnamed.WidgetEnabler;
import unnamed.ResourceIds;
import unnamed.AppContextHolder;

public class AutoWidgetUtils {
    private static final String TAG = "AutoWidgetUtils";

    /**
     * 依据秒统计天数时分秒
     */
    public static class AutoWidgetDay {
        /**
         * day
         */
        public int day;

        /**
         * Hour
         */
        public int hour;
        /**
         * Minute
         */
        public int minute;
        /**
         * Second
         */
        public int second;
    }

    /**
     * byte converted to int
     *
     * @param srcbyte
     * @return int[]
     */
    public static int[] byte2int(byte[] srcbyte) {
        // Pixels start after a fixed 54-byte prefix and take 4 bytes each, so the length past the
        // prefix must be a multiple of 4; a 54-byte input yields an empty array.
        if (null == srcbyte || ((srcbyte.length - 54) % 4 != 0)) {
            return null;
        }

        // This check is needed because Java's % keeps the sign: a 50-byte input gives -4 % 4 == 0
        // and passes the first check.
        if (srcbyte.length < 54)
            return null;
        int[] tmpint = new int[(srcbyte.length - 54) / 4];
        for (int i = 0; i < tmpint.length; i++) {
            int index = i * 4 + 54;
            byte b0 = srcbyte[index + 0];
            byte b1 = srcbyte[index + 1];
            byte b2 = srcbyte[index + 2];
            byte b3 = srcbyte[index + 3];
            // Assembles the four bytes little-endian with no sign spill. Masks keep b0 and b1 in
            // bits 0-15, the <<24 >>>8 pair places b2 in bits 16-23 with zeros above, and b3 fills
            // bits 24-31. Bytes 01 02 03 04 give 0x04030201, and bytes FF 00 80 7F give
            // 0x7F8000FF.
            tmpint[i] = b3 << 24 | (b0 & 0xff | b1 << 8 & 0xff00 | b2 << 24 >>> 8);
        }

        return tmpint;
    }

    /**
     * byte converted to int, truncated to byte
     *
     * @param srcbyte
     * @return byte[]
     */
    public static byte[] byteConvert(byte[] srcbyte) {
        // Same length rules as byte2int, but each 4-byte group yields one byte.
        if (null == srcbyte || ((srcbyte.length - 54) % 4 != 0)) {
            return null;
        }

        if (srcbyte.length < 54)
            return null;
        byte[] tmpint = new byte[(srcbyte.length - 54) / 4];
        for (int i = 0; i < tmpint.length; i++) {
            int index = i * 4 + 54;
            byte b0 = srcbyte[index + 0];
            byte b1 = srcbyte[index + 1];
            byte b2 = srcbyte[index + 2];
            byte b3 = srcbyte[index + 3];
            // The byte cast keeps only bits 0-7 of the assembled value, which come from b0 alone,
            // so each output byte equals the first byte of its group: 01 02 03 04 gives 0x01.
            tmpint[i] = (byte) (b3 << 24 | (b0 & 0xff | b1 << 8 & 0xff00 | b2 << 24 >>> 8));
        }

        return tmpint;
    }

    /**
     * 依据秒统计天数时分秒
     *
     * @param second
     * @return AutoWidgetDay
     */
    public static AutoWidgetDay SwitchFromSecond(int second) {
        AutoWidgetDay day = new AutoWidgetDay();
        int secondValue = 60;
        // Rounds to the nearest minute by adding half a minute before integer division: 89 s gives
        // 119/60 = 1 minute, and 90 s gives 2.
        int temp = second + secondValue / 2;
        temp = temp / secondValue;
        // Under an hour only minute is set; hour and day stay 0.
        if (temp < secondValue) {
            day.minute = temp;
            return day;
        } else if (temp < 24 * secondValue) {
            // Under a day the value splits into hour and minute, e.g. 125 minutes gives hour 2 and
            // minute 5; when the remainder is 0, minute keeps its default 0.
            int minute = temp % secondValue;
            temp = temp / secondValue;
            if (minute > 0) {
                day.hour = temp;
                day.minute = minute;
            } else {
                day.hour = temp;
            }
        } else {
            // From a day on, minutes are rounded to the nearest hour and dropped, so minute is not
            // set in this branch.
            int minute = temp % secondValue;
            temp = temp / secondValue;
            int h = temp % 24;
            int d = temp / 24;
            // Example: 1530 minutes gives remainder 30 and 25 hours, rounded up to 26, so day 1
            // and hour 2; 1500 minutes gives day 1 and hour 1.
            if (minute >= secondValue / 2) {
                temp += 1;
                h = temp % 24;
                d = temp / 24;
            }
            // When h is 0, hour keeps its default 0, so both branches end with the same fields
            // set.
            if (h == 0) {
                day.day = d;
            } else {
                day.day = d;
                day.hour = h;
            }
        }
        return day;
    }

    /**
     * 是否支持车机桌面小组件-whether support vehicle desktop widget
     *
     * @return boolean
     */
    public static boolean checkIsOnBackgroundAndScreenShotEnable() {
        // 4m3 widget enable and local navi app is on background
        if (checkIsScreenShotEnableFourMThree() && WidgetLifeCycleManager.getInstance().getIsNaviAppOnBackGround()) {
            // True only when the 4x3 check passes and WidgetLifeCycleManager reports the
            // navigation app in the background; the 4x3 check runs first, so its native config
            // reads and logging happen on every call.
            return true;
        }

        return false;
    }

    /**
     * 是否支持车机桌面小组件
     *
     * @return boolean
     */
    public static boolean checkIsScreenShotEnable() {
        // Unlike the 4x3 check, this one ignores the native render type and needs a widget
        // reported added by WidgetLifeCycleManager.isWidgetAdded.
        if (checkIsWidgetEnable() && WidgetLifeCycleManager.isWidgetAdded()) {
            return true;
        }

        return false;
    }

    /**
     * 4m3 screenshot widget status
     *
     * @return screenshot widget enable
     */
    public static boolean checkIsScreenShotEnableFourMThree() {
        // render type 1: widget receives the bitmap path
        if (1 == AndroidAdapterConfiger.nativeGetIntValue(3006)) {
            Logger.d(TAG, "isWidgetAdded WIDGET_RENDER_TYPE_SEND_BITMAP_PATH");
            // In this render type no widget placement is required; the enable flag alone decides.
            return checkIsWidgetEnable();
        } else {
            // Any other render type also needs a 4x3 widget to be added.
            if (checkIsWidgetEnable() && WidgetLifeCycleManager.is4x3WidgetAdded()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * check widget render type
     *
     * @return whether widget is enable
     */
    public static boolean checkIsWidgetEnable() {
        // Reads native config key 1007 on each call, with no caching, and logs the result.
        boolean enable = AndroidAdapterConfiger.nativeGetBooleanValue(1007);
        Logger.d(TAG, "checkIsWidgetEnable", enable);
        return enable;
    }

    /**
     * 米转换为公里转换(修改用SpannableString显示文字)
     *
     * @param meterValue 距离值（单位:m）
     * @return 公里值
     */
    public static SpannableString convertMeterToKilometer(int meterValue, int NumericText,
                                                          int SpecificText, int Numcolor,
                                                          int Specificcolor) {
        // Builds the number and unit strings separately so getSpannedString can style them apart;
        // the four int arguments pass on as number size, unit size, number color and unit color.
        String KMValue = "";
        String meter = "";
        if (meterValue >= 1000) {
            meter = AppContextHolder.getInstance().getApplication().getString(ResourceIds.string.km);
            // Rounds to one decimal of a kilometer: 1549 m gives round(15.49) = 15, so 1.5, and
            // 1960 m gives round(19.6) = 20, so 2.0.
            float kilometer = (float) Math.round((meterValue / 1000.0f) * 10.0f) / 10.0f;
            // Whole kilometers print without a trailing .0, so 2000 m shows as 2 rather than 2.0.
            if ((kilometer * 10.0f) % 10.0f == 0.0f) {
                KMValue = (int) kilometer + "";
            } else {
                KMValue = "" + kilometer;
            }
        } else {
            // Below 1000 m the value is shown unchanged in meters, including 0 and negative
            // values.
            KMValue = "" + meterValue;
            meter = AppContextHolder.getInstance().getApplication().getString(ResourceIds.string.route_meter);
        }
        // Returns null if either string is empty, for instance when a unit resource string is
        // empty.
        return getSpannedString(KMValue, meter, NumericText, SpecificText, Numcolor, Specificcolor);
    }

    /**
     * 米转换为公里转换
     *
     * @param meterValue 距离值（单位:m）
     * @return 公里值
     */
    public static String convertMeterToKilometer(int meterValue) {
        // Same rounding and unit rules as the spannable overload, with number and unit joined
        // unstyled, e.g. 1549 m gives 1.5 followed by the km string.
        StringBuffer dis = new StringBuffer();
        if (meterValue >= 1000) {
            float kilometer = (float) Math.round((meterValue / 1000.0f) * 10.0f) / 10.0f;
            if ((kilometer * 10.0f) % 10.0f == 0.0f) {
                dis.append((int) kilometer);
                dis.append(AppContextHolder.getInstance().getApplication().getString(ResourceIds.string.km));
            } else {
                dis.append(kilometer);
                dis.append(AppContextHolder.getInstance().getApplication().getString(ResourceIds.string.km));
            }

        } else {
            dis.append(meterValue);
            dis.append(AppContextHolder.getInstance().getApplication().getString(ResourceIds.string.route_meter));
        }
        return dis.toString();
    }

    /**
     * 米转换为公里转换
     *
     * @param meterValue 距离值（单位:m）
     * @return 公里值
     */
    public static MeterToKilometer convertMeterToKilometerObject(int meterValue) {
        MeterToKilometer meterToKilometer = new MeterToKilometer();
        // Only one field is filled: kilometer for 1000 m and up, meter below that; the other field
        // stays 0.
        if (meterValue >= 1000) {
            float kilometer = (float) Math.round((meterValue / 1000.0f) * 10.0f) / 10.0f;
            if ((kilometer * 10.0f) % 10.0f == 0.0f) {
                meterToKilometer.kilometer = (int) kilometer;
            } else {
                meterToKilometer.kilometer = kilometer;
            }
        } else {
            meterToKilometer.meter = meterValue;
        }
        return meterToKilometer;
    }

    /**
     * Value pair filled by convertMeterToKilometerObject; kilometer holds a value rounded to one
     * decimal.
     */
    public static class MeterToKilometer {
        public float kilometer;
        public int meter;
    }

    /**
     * 按前缀与名称拼接查找 drawable 资源 id
     *
     * @param hmiMainName
     * @param hmiName
     */
    public static int getDrawableID(String hmiMainName, String hmiName) {
        Context context = AppContextHolder.getInstance().getApplication();
        Logger.d(TAG, "getDrawableID() path+id : {?}", hmiMainName + hmiName);
        // getIdentifier looks up the joined name, e.g. sou plus 51 gives sou51, among the
        // drawables of the application's package, and returns 0 when no such drawable exists.
        return context.getResources().getIdentifier(hmiMainName + hmiName, "drawable", context.getPackageName());
    }

    /**
     * 无图像数据时依据类型取道路标牌图片
     *
     * @param previewRate
     * @param maxLevelProgress
     */
    public static Bitmap getRoadSignBitmap(int previewRate, int maxLevelProgress, boolean widgetIsShown, boolean isYellow) {
        int item_width = 99;
        // The default side is 99 dp, converted for width and height alike to give a square; with
        // null data byte2int returns null, so the drawable path is taken.
        return getRoadSignBitmap(null, AutoUiUtil.dipToPixel(AppContextHolder.getInstance().getApplication(), item_width), AutoUiUtil.dipToPixel(AppContextHolder.getInstance().getApplication(),
                item_width), previewRate, maxLevelProgress, widgetIsShown, isYellow);
    }

    /**
     * 有道路编号的byte[] 转Bitmap
     *
     * @param data
     * @param previewRate
     * @param maxLevelProgress
     */
    public static Bitmap getRoadSignBitmap(byte[] data, int previewRate, int maxLevelProgress) {
        int item_width = 99;
        // Same 99 dp square as above, with day drawables because both style flags are false.
        return getRoadSignBitmap(data, AutoUiUtil.dipToPixel(AppContextHolder.getInstance().getApplication(), item_width), AutoUiUtil.dipToPixel(AppContextHolder.getInstance()
                .getApplication(), item_width), previewRate, maxLevelProgress, false, false);
    }

    /**
     * 有道路编号的byte[] 转Bitmap
     */
    public static Bitmap getRoadSignBitmap(byte[] data, int item_width, int item_height, int previewRate, int maxLevelProgress) {
        // The caller gives the pixel size, and day drawables are used.
        return getRoadSignBitmap(data, item_width, item_height, previewRate, maxLevelProgress, false, false);
    }

    /**
     * Picks the road-sign bitmap in priority order. A lane-level drawable is used when
     * maxLevelProgress > 0 and previewRate is 11, 12, 17 or 18. Otherwise decoded pixel data is
     * used, and failing that, a drawable named after previewRate. The result can be null.
     */
    public static Bitmap getRoadSignBitmap(byte[] data, int item_width, int item_height, int previewRate, int maxLevelProgress, boolean widgetIsShown, boolean isYellow) {
        Bitmap bm = null;
        if (maxLevelProgress > 0) {//车道信息有优先
            int maxLevel = maxLevelProgress;
            if (previewRate == 12 || previewRate == 11) {
                String autoBgSou = "";
                // The _night suffix is used when the widget is shown or isYellow is set; here
                // maxLevel 2 gives sou51 or sou51_night.
                if (widgetIsShown || isYellow) {
                    autoBgSou = String.valueOf(49 + maxLevel) + "_night";
                } else {
                    autoBgSou = String.valueOf(49 + maxLevel);
                }
                int resID = getDrawableID("sou", autoBgSou);
                Context context = AppContextHolder.getInstance().getApplication();
                bm = BitmapFactory.decodeResource(context.getResources(), resID);
                return bm;
            } else if (previewRate == 18 || previewRate == 17) {//导航高速车道
                String autoBgSou = "";
                // Same naming with base 59, so maxLevel 2 gives sou61 or sou61_night.
                if (widgetIsShown || isYellow) {
                    autoBgSou = String.valueOf(59 + maxLevel) + "_night";
                } else {
                    autoBgSou = String.valueOf(59 + maxLevel);
                }
                int resID = getDrawableID("sou", autoBgSou);
                Context context = AppContextHolder.getInstance().getApplication();
                bm = BitmapFactory.decodeResource(context.getResources(), resID);
                return bm;
            }
        }
        // Reached when maxLevelProgress is 0 or less, or when previewRate matches neither lane
        // pair.
        int[] color = null;
        color = byte2int(data);
        if (color != null && color.length > 0) {
            // createBitmap reads item_width × item_height colors, so data must hold at least that
            // many pixels after the prefix. For example, at density 1.5, 99 dp becomes 148 px,
            // which needs 148 × 148 = 21904 ints, i.e. 54 + 87616 bytes. ARGB_4444 stores each
            // pixel in 16 bits.
            bm = Bitmap.createBitmap(color, item_width, item_height, Bitmap.Config.ARGB_4444);
        } else {
            String autoBgSou = "";
            if (widgetIsShown || isYellow) {
                // The fallback drawable is sou plus previewRate, e.g. previewRate 12 gives sou12
                // or sou12_night.
                autoBgSou = String.valueOf(previewRate) + "_night";
            } else {
                autoBgSou = String.valueOf(previewRate);
            }

            int resID = getDrawableID("sou", autoBgSou);
            try {
                // Requests a collection before the decode allocates a new bitmap; exceptions and
                // OutOfMemoryError from the decode are logged and swallowed, leaving bm null.
                System.gc();
                Context context = AppContextHolder.getInstance().getApplication();
                bm = BitmapFactory.decodeResource(context.getResources(), resID);
            } catch (Exception e) {
                Logger.e(TAG, "BitmapFactory.decodeResource occur Exception ", e);
            } catch (OutOfMemoryError ex) {
                Logger.e(TAG, "BitmapFactory.decodeResource occur OutOfMemoryError ", ex);
            }
        }
        return bm;
    }

    public static Bitmap getRoadSignBitmap(byte[] data, int previewRate, int maxLevelProgress, boolean widgetIsShown,
                                           boolean isYellow) {
        int item_width = 99;
        // Uses the same 99 dp square as the other convenience overloads, with caller-chosen style
        // flags.
        return getRoadSignBitmap(data, AutoUiUtil.dipToPixel(AppContextHolder.getInstance().getApplication(), item_width), AutoUiUtil.dipToPixel(AppContextHolder.getInstance()
                .getApplication(), item_width), previewRate, maxLevelProgress, widgetIsShown, isYellow);
    }

    private static SpannableString getSpannedString(String NumericText, String SpecificText,
                                                    int NumericSize, int SpecificSize,
                                                    int NumericColor, int SpecificColor) {
        // TextUtils.isEmpty covers both null and "", so either missing part returns null instead
        // of a half-styled string.
        if (TextUtils.isEmpty(NumericText)) {
            return null;
        }

        if (TextUtils.isEmpty(SpecificText)) {
            return null;
        }

        SpannableString tempSpannableString = new SpannableString(NumericText + SpecificText);
        int NumericTextlength = NumericText.length();
        // The number is bold with its own absolute size and color, and the unit gets a second size
        // and color; AbsoluteSizeSpan with an int size takes pixels.
        tempSpannableString.setSpan(new AbsoluteSizeSpan(NumericSize), 0, NumericTextlength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tempSpannableString.setSpan(new ForegroundColorSpan(NumericColor), 0, NumericTextlength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tempSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, NumericTextlength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The unit spans start right after the number and run to the end, e.g. "1.5" plus a 2-char
        // unit gives spans 0-3 and 3-5.
        tempSpannableString.setSpan(new AbsoluteSizeSpan(SpecificSize), NumericTextlength, NumericTextlength + SpecificText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tempSpannableString.setSpan(new ForegroundColorSpan(SpecificColor), NumericTextlength, NumericTextlength + SpecificText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return tempSpannableString;
    }


    /**
     * 旋转local 地图图标-旋转图片
     *
     * @param bitmapOrg
     * @param rotate
     */
    public static Bitmap rotateBitmap(Bitmap bitmapOrg, int rotate) {
        Matrix matrix = new Matrix();
        matrix.postScale(1.0f, 1.0f);
        // Scaling by 1 leaves the image unchanged. The rotation is 360 - rotate degrees, so rotate
        // 90 gives a 270 degree turn in Matrix's positive sense, the same as 90 degrees the other
        // way.
        matrix.postRotate(360 - rotate);
        // Null or recycled input is returned as is and only logged, without calling createBitmap.
        if (bitmapOrg == null || bitmapOrg.isRecycled()) {
            Logger.d(TAG, "rotateBitmap bmp={?} || bmp.isRecycled={?})", bitmapOrg, bitmapOrg == null ? "null bmp" : bitmapOrg.isRecycled());
            return bitmapOrg;
        }
        return Bitmap.createBitmap(bitmapOrg, 0, 0,
                bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix,
                true);
    }

    public static void onLaneInfoShow(final LaneInfo laneInfo) {
        // Only lanes of type 0 are handled; null or other types return at once without touching
        // GlobalInfos.
        if (laneInfo == null || laneInfo.type != 0) {
            return;
        }

        // The work runs as a posted task, so GlobalInfos changes after this method returns, and
        // the laneInfo arrays are read inside the task rather than at call time.
        TaskManager.post(new Runnable() {
            @Override
            public void run() {
                final int[] laneBackInfo = laneInfo.backLane;
                final int[] laneSelectInfo = laneInfo.frontLane;
                final int[] extFlags = laneInfo.extFlags;
                Logger.d(TAG, "onLaneInfoShow(). laneBackInfo={?}, laneSelectInfo={?}. isNaviOnBg={?}", laneBackInfo, laneSelectInfo, WidgetLifeCycleManager.getInstance()
                        .getIsNaviAppOnBackGround());
                // The lane arrays are stored before any gating, so they update even when no bitmap
                // is drawn.
                GlobalInfos.naviLaneBackInfo = laneBackInfo;
                GlobalInfos.naviLaneSelectInfo = laneSelectInfo;
                GlobalInfos.naviExtFlagsInfo = extFlags;

                // Each failed condition below ends in destroyNaviRoadLineBitmap, as does a false
                // setLaneInfo result, so the lane bitmap is only kept when a new one was just
                // rendered.
                if (WidgetEnabler.enabled4x3 && checkIsScreenShotEnable() &&
                        WidgetLifeCycleManager.getInstance().getIsNaviAppOnBackGround()) {
                    if (AutoWidgetManager.getInstance().isInNavi() || AutoWidgetManager.getInstance().isCruise()) {
                        if (GlobalInfos.naviLaneSelectInfo != null && GlobalInfos.naviLaneBackInfo != null) {
                            int mDriveWayWidth = (int) AppContextHolder.getInstance().getApplication().getResources().getDimension(ResourceIds.dimen.auto_dimen2_28);
                            int mDriveWaysHeight = (int) AppContextHolder.getInstance().getApplication().getResources().getDimension(ResourceIds.dimen.auto_dimen2_34);

                            CruiseTrafficLaneView mCruiseTrafficLaneView = new CruiseTrafficLaneView(
                                    AppContextHolder.getInstance().getApplication(), mDriveWayWidth, mDriveWaysHeight);
                            // The drive-way width and height used for layout are read from the
                            // view only after setLaneInfo has taken the lane data.
                            boolean needShowFlag = mCruiseTrafficLaneView.setLaneInfo(GlobalInfos.naviLaneBackInfo, GlobalInfos.naviLaneSelectInfo, GlobalInfos.naviExtFlagsInfo, 500, 360, AutoWidgetManager.getInstance().isInNavi());
                            if (needShowFlag) {
                                int width = mCruiseTrafficLaneView.getDriveWaysWidth();
                                int height = mCruiseTrafficLaneView.getDriveWaysHeight();
                                mCruiseTrafficLaneView.measure(width, height);
                                mCruiseTrafficLaneView.layout(0, 0, width, height);
                                // Measure, layout at the view's own size and an enabled drawing
                                // cache come before getDrawingCache, which renders the view into
                                // the bitmap.
                                mCruiseTrafficLaneView.setDrawingCacheEnabled(true);
                                // The previous bitmap moves to naviRoadRecyleLineBitmap before
                                // being replaced, so its reference stays in GlobalInfos rather
                                // than being dropped.
                                GlobalInfos.naviRoadRecyleLineBitmap = GlobalInfos.naviRoadLineBitmap;
                                GlobalInfos.naviRoadLineBitmap = mCruiseTrafficLaneView.getDrawingCache();
                            } else {
                                GlobalInfos.destroyNaviRoadLineBitmap();
                            }
                            Logger.d(TAG, "onLaneInfoShow().needShowFlag:{?} naviRoadLineBitmap={?} ", needShowFlag, GlobalInfos.naviRoadLineBitmap);
                        } else {
                            GlobalInfos.destroyNaviRoadLineBitmap();
                            Logger.d(TAG, "onLaneInfoShow(). invalid road line info. laneBackInfo={?}, laneSelectInfo={?}", laneBackInfo, laneSelectInfo);
                        }
                    } else {
                        GlobalInfos.destroyNaviRoadLineBitmap();
                        Logger.d(TAG, "onLaneInfoShow(). isInNavi={?}, isInCruise={?}", AutoWidgetManager.getInstance().isInNavi(), AutoWidgetManager.getInstance().isCruise());
                    }
                } else {
                    GlobalInfos.destroyNaviRoadLineBitmap();
                    Logger.d(TAG, "onLaneInfoShow(). isNaviOnBg={?}", WidgetLifeCycleManager.getInstance().getIsNaviAppOnBackGround());
                }
            }
        });
    }

    public static void onLaneInfoClose() {
        TaskManager.post(new Runnable() {
            @Override
            public void run() {
                // Clears only when the screenshot check passes at run time; otherwise the stored
                // lane arrays and bitmap stay as they were.
                if (checkIsScreenShotEnable()) {
                    Logger.d(TAG, "onLaneInfoClose");
                    GlobalInfos.naviLaneBackInfo = null;
                    GlobalInfos.naviLaneSelectInfo = null;
                    GlobalInfos.naviExtFlagsInfo = null;
                    GlobalInfos.destroyNaviRoadLineBitmap();
                }
            }
        });
    }

    public static void sendCrusieCarDirectionBroadcast(Context context) {
        final String AUTO_WIDGET_UPDATE_CAR_OVERLOOK = "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_CAR_DIRECTION";
        Intent broadcase = new Intent(AUTO_WIDGET_UPDATE_CAR_OVERLOOK);
        // setPackage limits delivery to this application's package; context must be non-null.
        broadcase.setPackage(AppContextHolder.getInstance().getPackageName());
        context.sendBroadcast(broadcase);
    }

    /**
     * Returns true only when AppWidgetManager lists at least one instance for the provider named
     * by widgetClass in context's package. A null context, null resources, a null manager, a null
     * or empty id list, or an exception from the system call all give false. widgetClass must be
     * non-null whenever context is, because it is logged before the try.
     */
    public static boolean isWidgetAddedUtils(Context context, Class widgetClass) {
        if (context != null) {
            Logger.d(TAG, "isWidgetAddedUtils " + "widgetClass = " + widgetClass.toString());
            if (context.getResources() != null) {
                AppWidgetManager mWidgetManager = AppWidgetManager.getInstance(context);
                if (mWidgetManager != null) {
                    try {
                        ComponentName providerName = new ComponentName(context, widgetClass);
                        int[] ids = mWidgetManager.getAppWidgetIds(providerName);
                        if (ids == null) {
                            Logger.d(TAG, "isWidgetAddedUtils ids==null");
                        } else if (ids.length > 0) {
                            Logger.d(TAG, "isWidgetAddedUtils " + "ids.length > 0 ids.length = " + ids.length);
                            return true;
                        } else {
                            Logger.d(TAG, "isWidgetAddedUtils ids.length <= 0");
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, "isWidgetAddedUtils RuntimeException: system server dead?", e);
                    }
                    return false;
                } else {
                    Logger.e(TAG, "mWidgetManager is null  return！", new NullPointerException());
                }
            }
        } else {
            Logger.d(TAG, "isWidgetAddedUtils context==null");
        }
        return false;
    }
}
