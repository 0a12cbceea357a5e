/*
 * Base for a draggable floating overlay view hosted by a WindowManager: subclasses supply the
 * layout and views. This class moves the window under the finger, clamps it to the screen, stores
 * its last position in shared preferences and turns a short, still touch into a return to the app.
 * Before touches arrive, the caller must hand in the window params through setmWmParams and report
 * attachment through setHadAdd2Window. Dragging writes into those params and pushes them to the
 * window only once attached.
 */
package com.autonavi.autofloat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.utils.DeviceInfo;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.widget.jni.LaneInfo;
import com.autonavi.autofloat.dto.BaseInfoDTO;

import unnamed.ResourceIds;

/**
 * 悬浮窗布局基类
 */
public abstract class BaseFloatLayout<T extends BaseInfoDTO> extends FrameLayout {
    private final String tag;
    /**
     * 是否处于移动状态
     */
    private boolean moved = false;
    protected boolean gpsLocated;
    /**
     * 按下时：x坐标
     **/
    private float downX;
    /**
     * 按下时：y坐标
     **/
    private float downY;
    /**
     * 手指移动时：x坐标
     **/
    private int lastRawX;
    /**
     * 手指移动时：y坐标
     **/
    private int lastRawY;
    /**
     * 手指按下时，记录的时间
     */
    private long lastDownTime;
    /**
     * 手指松开时，记录的时间
     */
    private long lastUpTime;
    /**
     * 屏幕宽度
     */
    private int screenWidth;
    /**
     * 屏幕高度
     */
    private int screenHeight;
    /**
     * 是否产生点击事件
     */
    private boolean tapPending;

    private Context context;
    private WindowManager windowManager;
    /**
     * LayoutParams to add FloatView to WindowManager
     */
    private WindowManager.LayoutParams wmParams;
    /**
     * use for save left position of float window
     */
    private SharedPreferences prefs;

    /**
     * Gates updateViewLayout during a drag. While false, dragging only changes wmParams and is not
     * counted as a move, so a release within 1000 ms still counts as a tap.
     */
    private boolean hadAdd2Window;

    /**
     * 悬浮窗的左边坐标
     */
    private int savedLeft = 0;
    /**
     * 悬浮窗的顶边坐标
     */
    private int savedTop = 0;

    public BaseFloatLayout(@NonNull Context context) {
        this(context, null);
    }

    public BaseFloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tag = getClass().getSimpleName();
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        prefs = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        // Inflation and the init hooks run inside this superclass constructor, before any subclass
        // field initializers. Subclass implementations therefore cannot rely on their own
        // initialized fields.
        LayoutInflater.from(context).inflate(getFloatLayoutId(), this);
        initViews();
        initListeners();
        // Screen size is captured here and refreshed in onConfigurationChanged; it bounds the drag
        // clamp.
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    protected abstract int getFloatLayoutId();

    protected abstract void initViews();

    protected abstract void initListeners();

    public abstract void updateLaneInfo(LaneInfo laneInfo);

    public abstract void release();

    public abstract void setShown(boolean shown);

    public abstract void returnToApp();

    /**
     * 获取悬浮窗的左边坐标
     */
    public int getSavedWindowLeft() {
        if (prefs == null) return 0;
        savedLeft = prefs.getInt("float_window_location_left", 0);
        try {
            // A stored 0 is treated as unset. When native flag 1008 is on, the window is centred
            // horizontally instead: a 1920 px screen and a 384 px dimension give (1920 - 384) / 2
            // = 768. The guide-style layout uses the 384 dimension and any other uses the 268 one.
            // The centred value is not written back.
            if (AndroidAdapterConfiger.nativeGetBooleanValue(1008)) {
                if (savedLeft == 0) {
                    boolean guideLayout = this instanceof FloatLayoutStyleGuide;
                    int screenWidth = DeviceInfo.getInstance(getContext()).getScreenWidth();
                    Resources res = getContext().getResources();
                    int style_guide_width_384 = res.getDimensionPixelSize(guideLayout ? ResourceIds.dimen.auto_dimen2_384 : ResourceIds.dimen.auto_dimen2_268);
                    return (screenWidth - style_guide_width_384) / 2;
                }
            }
        } catch (UnsatisfiedLinkError e) {
            // When the native call is unavailable, the stored value is returned as read.
            Logger.e(tag, "occur a UnsatisfiedLinkError !", e);
        }
        return savedLeft;
    }

    /**
     * 获取悬浮窗的顶边坐标
     */
    public int getSavedWindowTop() {
        if (prefs == null) return 0;
        savedTop = prefs.getInt("float_window_location_top", 0);
        return savedTop;
    }

    public SharedPreferences getConfigSharedPreferences() {
        return prefs;
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    /**
     * 悬浮窗属性
     */
    public WindowManager.LayoutParams getWmParams() {
        return wmParams;
    }

    public void setmWmParams(WindowManager.LayoutParams mWmParams) {
        this.wmParams = mWmParams;
    }

    public Context getmContext() {
        return context;
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.d(tag, "onConfigurationChanged:{?}", newConfig);
        // Either orientation re-reads the display metrics, so later drags clamp against the new
        // screen size.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // 手指第一次接触屏幕 起始化数据
            case MotionEvent.ACTION_DOWN:
                lastDownTime = System.currentTimeMillis();
                downX = event.getX();
                downY = event.getY();
                // Raw coordinates are screen-relative, unlike getX/getY, and are the base for
                // per-event drag deltas.
                lastRawX = Math.round(event.getRawX());
                lastRawY = Math.round(event.getRawY());
                moved = false;
                break;
            // 手指移动的时候更新悬浮球位置
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX(); //move时的x坐标
                float moveY = event.getY(); //move时的y坐标
                // 移动距离超过2dp才拖动悬浮窗
                float xDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, context.getResources().getDisplayMetrics());
                float yDistance = xDistance;
                // Movement counts only once the finger is more than 2 dp from the down point in
                // view coordinates. Below that, lastRawX/Y stay unchanged, so the skipped distance
                // is applied in the next drag step.
                if (Math.abs(downX - moveX) > xDistance || Math.abs(downY - moveY) > yDistance) {
                    int nowX = Math.round(event.getRawX());
                    int nowY = Math.round(event.getRawY());
                    int movedX = nowX - lastRawX;
                    int movedY = nowY - lastRawY;
                    lastRawX = nowX;
                    lastRawY = nowY;

                    int newX = wmParams.x + movedX;
                    int newY = wmParams.y + movedY;
                    // The clamp keeps the whole view on screen. With screenWidth 1920, measured
                    // width 384 and x 1500, a +100 step gives 1600, which is cut to 1920 - 384 =
                    // 1536.
                    if (newX < 0) {
                        newX = 0;
                    } else if (newX > screenWidth - getMeasuredWidth()) {
                        newX = screenWidth - getMeasuredWidth();
                    }
                    if (newY < 0) {
                        newY = 0;
                    } else if (newY > screenHeight - getMeasuredHeight()) {
                        newY = screenHeight - getMeasuredHeight();
                    }

                    wmParams.x = newX;
                    wmParams.y = newY;
                    // 刷新
                    try {
                        if (hadAdd2Window) {
                            windowManager.updateViewLayout(this, wmParams);
                            // moved is set only after the window update succeeds, so a drag that
                            // never reached the window does not suppress the tap.
                            moved = true;
                        }
                    } catch (IllegalArgumentException e) {
                        Logger.e(tag, "mWindowManager.updateViewLayout occur IllegalArgumentException ", e);
                    } catch (Exception e) {
                        Logger.e(tag, "mWindowManager.updateViewLayout occur Exception ", e);
                    }
                    // Returning here skips the tap dispatch below and reports this move event as
                    // not handled.
                    return false;
                }
                break;
            // 手指松开的时候 检测手指是否移动 if no 则 执行点击事件 if yes则不执行点击事件
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastUpTime = System.currentTimeMillis();
                //当从点击屏幕到松开的时间间隔小于1秒，且手指在该过程中没有移动时，标志位才有效
                prefs.edit().putInt("float_window_location_left", wmParams.x).putInt("float_window_location_top", wmParams.y).commit();
                Logger.d(tag, "悬浮窗移动结束：mWmParams.x:{?},mWmParams.y:{?}", wmParams.x, wmParams.y);
                // A tap needs no recorded move and at most 1000 ms between down and up; for
                // example, down at 0 and up at 1200 gives no tap. CANCEL takes the same path, so a
                // short cancelled touch also counts.
                if (moved || (lastUpTime - lastDownTime) > 1000) {
                    tapPending = false;
                    break;
                }
                tapPending = true;
                break;
        }
        //将该点击事件消耗掉，不继续向下传递
        if (tapPending) {
            tapPending = false;
            Logger.d(tag, "悬浮窗点击处理 :切回前台");
            returnToApp();
            FloatWindowManagerNative.backToAuto();
        }
        return true;
    }

    public void setGpsLocated(boolean gpsLocated) {
        this.gpsLocated = gpsLocated;
    }

    public void setHadAdd2Window(boolean hadAdd2Window) {
        this.hadAdd2Window = hadAdd2Window;
    }
}
