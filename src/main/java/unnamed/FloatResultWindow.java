/*
 * Shows a floating overlay window that collects text results, newest first, with buttons to clear
 * the text, hide the scroll area and close the window. show() builds the view tree and adds it to
 * the window manager. showResult() can be called from any thread and posts its update to the main
 * thread. dismiss() removes the container. The other methods read the fields that show() sets, so
 * results sent before the first show() are dropped.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 结果显示悬浮窗
 */
public class FloatResultWindow {
    
    /** 通过该值可以移除悬浮窗 */
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams layoutParams;
    private FloatContainer container = null;
    private View floatView;
    private Activity activity;
    private TextView resultView;
    private ScrollView scrollView;
    private CheckBox checkBox;
    
    /** 用于切换主线程 */
    private Handler handler = new Handler(Looper.getMainLooper());
    
    /**
     * Set true only after windowManager.addView succeeds in show(), and reset by dismiss().
     */
    private boolean shown = false;
    
    /**
     * 显示悬浮窗
     */
    public void show(final Activity activity) {
        if (activity == null) {
            return;
        }
        
        this.activity = activity;
        // A second show() while the window is visible first removes the old container, so this
        // instance keeps only one overlay attached.
        if (shown) {
            dismiss();
        }
        // The container and window service both come from the application context, so the overlay
        // does not hold the Activity itself.
        container = new FloatContainer(this.activity.getApplicationContext());
        windowManager = (WindowManager) this
                .activity.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        
        // This is the shared static params instance, so every assignment below overwrites what any
        // other caller set on it.
        layoutParams = LayoutParamsHolder.getParams();
        
        // Window type depends on the API level: TYPE_APPLICATION_OVERLAY from 26, TYPE_PHONE at 25,
        // TYPE_TOAST for 19 to 24, and TYPE_SYSTEM_ALERT below 19.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 26) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else if (Build.VERSION.SDK_INT > 24) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        
        layoutParams.format = PixelFormat.RGBA_8888;
        
        // Not focusable sends key presses to the window behind. Not touch modal lets touches
        // outside the overlay reach the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // 不遮挡音量键
        
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        
        // With LEFT|TOP gravity, x and y are pixel offsets from the top-left corner, so the window
        // opens 400 px right and 400 px down.
        layoutParams.x = 400;
        
        layoutParams.y = 400;
        
        // The size is given in dp and converted to pixels by DisplayUtils, so the window keeps
        // about the same physical size across screen densities.
        layoutParams.width = DisplayUtils.dpToPx(activity, 400f);
        
        layoutParams.height = DisplayUtils.dpToPx(activity, 300f);
        floatView = LayoutInflater.from(activity.getApplication())
                .inflate(ResourceIds.Layouts.float_view, null);
        
        Button dismissBtn = (Button) floatView.findViewById(ResourceIds.Ids.btn1);
        
        resultView = floatView.findViewById(ResourceIds.Ids.result);
        
        View clearBtn = floatView.findViewById(ResourceIds.Ids.btn_clear);
        clearBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            resultView.setText("");
                                        }
                                    }
        );
        
        resultView.setVisibility(View.VISIBLE);
        checkBox = floatView.findViewById(ResourceIds.Ids.btn3);
        
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // scrollView is assigned only after this listener is registered. The listener
                // reads the field when the box changes, so by then it finds the view, and GONE
                // also frees the layout space.
                if (scrollView != null) {
                    scrollView.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                }
                
            }
        });
        scrollView = (ScrollView) floatView.findViewById(ResourceIds.Ids.scrollView);
        
        dismissBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FloatResultWindow.this.dismiss();
                        // dismiss() also clears the flag.
                        shown = false;
                    }
                }
        );
        
        // The inflated view is wrapped in a FloatContainer, and the window manager adds and later
        // removes that container rather than floatView.
        container.addView(floatView);
        
        windowManager.addView(container, layoutParams);
        shown = true;
    }
    
    public void showResult(String text) {
        // Appending an empty string turns a null text into "null" for the log.
        Log.i("showResultContent", text + "");
        
        // The existing text is read and the new text is set on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (resultView != null) {
                    // New text is prepended. With "a" shown, showResult("b") displays "b\na". If
                    // show() has not run yet, resultView is null and the text is dropped.
                    resultView.setText(text + "\n" + resultView.getText());
                }
            }
        });
    }
    
    /**
     * 悬浮窗是否已经显示
     *
     */
    public boolean isShowing() {
        return shown;
    }
    
    /**
     * 悬浮窗移除
     *
     */
    public void dismiss() {
        if (windowManager != null) {
            try {
                // If the container is not attached, for example on a second dismiss(), removeView
                // throws. The exception is logged and the flag still clears.
                windowManager.removeView(container);
            } catch (Exception e) {
                Log.e("AutoReceiveManager", e.getMessage());
            }
        }
        shown = false;
    }
    
}
