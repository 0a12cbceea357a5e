/*
 * Drives the system soft keyboard for native code through one shared instance.
 * showSystemInputMethod(…, true) registers a global layout listener on the host activity's content
 * view, then adds a 1x1 transparent CustomEditText, focuses it and asks InputMethodManager to show
 * the keyboard. Text changes, editor actions and delete presses on an empty field are forwarded to
 * AndroidSoftkeyboard. Input type, maximum length, content and pending selection are kept in
 * fields, so they can be set before the edit text exists and are applied when it is created. The
 * layout listener infers keyboard visibility from the shrinking visible frame and removes the edit
 * text once the keyboard disappears.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.autonavi.amapauto.jni.AndroidSoftkeyboard;
import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.softinput.CustomEditText;
import com.autonavi.amapauto.utils.Logger;

public class InputMethodWrapper {
    private View decorView;
    private ViewGroup rootView;
    /**
     * Applied when the edit text is created and on setInputType; removeEditText resets it to
     * TYPE_CLASS_TEXT.
     */
    private int inputType;
    /**
     * A value of 0 or less applies no limit; removeEditText resets it to 0.
     */
    private int maxLength;
    private String content;
    private CustomEditText editText;
    /**
     * Pending cursor position, with -1 meaning none; initEditTextRunnable and
     * updateSelectionRunnable apply it, and removeEditText and selectAll clear it.
     */
    private int textSelection;
    private SoftInputCallback statusCallback;
    private ContentCallback contentCallback;
    /**
     * Static, so the last reported state outlives the edit text; the layout listener compares
     * against it and acts only when the computed visibility differs.
     */
    private static boolean keyboardVisible = false;

    private Runnable updateSelectionRunnable;

    public InputMethodWrapper() {
        super();
        inputType = InputType.TYPE_CLASS_TEXT;
        textSelection = -1;
        // Forwards visibility changes and editor actions to the native side; the return value of
        // onEditorAction decides whether the action counts as handled.
        this.statusCallback = new SoftInputCallback() {
            @Override
            public void onStatusChanged(boolean isSoftkeyboardShow) {
                Logger.d("InputMethodWrapper", "ISoftInputEventCall changeStatus:{?}", isSoftkeyboardShow);
                AndroidSoftkeyboard.setSystemInputStatus(isSoftkeyboardShow);
            }

            @Override
            public boolean onEditorAction() {
                Logger.d("InputMethodWrapper", "ISoftInputEventCall onEditorAction");
                return AndroidSoftkeyboard.onEditorAction();
            }
        };
        // Sends each text update together with the current cursor start, and ignores it once
        // editText is gone.
        this.contentCallback = new ContentCallback() {
            @Override
            public void onContentUpdated(String text) {
                Logger.d("InputMethodWrapper", "updateContent content:{?}", text);
                if (editText != null) {
                    AndroidSoftkeyboard.sendSoftInputContent(text, editText.getSelectionStart());
                }
            }
        };
        // Posted by setEditTextSelection so that the selection is applied on the view's thread; it
        // also resends the whole text and the cursor position to native.
        this.updateSelectionRunnable = new Runnable() {
            @Override
            public void run() {
                if (editText == null) {
                    return;
                }

                final int contentSize = editText.getText().length();
                Logger.d("InputMethodWrapper", "setEditTextSelection contentSize={?} textSelection:{?}", contentSize, textSelection);
                // Clamps to the text length: textSelection 10 with 6 characters puts the cursor at
                // 6. A reset value of -1 keeps the current selection.
                if (textSelection == -1) {
                    Logger.d("InputMethodWrapper", "setEditTextSelection no pending selection");
                } else if (textSelection > contentSize) {
                    editText.setSelection(contentSize);
                } else {
                    editText.setSelection(textSelection);
                }

                //把当前内容和光标位置同步给native
                AndroidSoftkeyboard.sendSoftInputContent(editText.getText().toString(), editText.getSelectionStart());
            }
        };
    }

    /**
     * The holder class is initialized on the first call, so the JVM's class initialization creates
     * the single instance lazily and only once.
     */
    public static InputMethodWrapper getInstance() {
        return InputMethodWrapper.InstanceHolder.instance;
    }

    private static void hideSystemKeyboard(View editText) {
        Logger.d("InputMethodWrapper", "hideSystemKeyboard");
        try {
            // Any exception here is logged and swallowed, so hideSoftInput still goes on to remove
            // the edit text.
            final InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
        } catch (Exception e) {
            Logger.e("InputMethodWrapper", e.getMessage(), e);
        }
    }

    private static void showSystemKeyboard(final View view) {
        try {
            final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);

            // The channel flag read here decides whether an extra toggleSoftInput call follows the
            // plain showSoftInput request.
            final boolean isShowForced = ChannelManager.getInstance().getBooleanValue(10038);
            Logger.d("InputMethodWrapper", "showSystemKeyboard isShowForced:{?}", isShowForced);
            if (isShowForced) {
                imm.toggleSoftInput(2, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }

            Logger.d("InputMethodWrapper", "showSystemKeyboard");
        } catch (Exception e) {
            Logger.e("InputMethodWrapper", e.getMessage(), e);
        }
    }

    /**
     * Creates the edit text on first use; if the host activity is missing, editText stays null and
     * nothing is shown, while an existing attached field only gets new IME options, focus and a
     * show request.
     */
    private void showSoftInput(final int confirmKeyType) {
        if (editText == null) {
            initEditText(confirmKeyType);
        }

        if (editText != null && editText.getParent() != null) {
            Logger.d("InputMethodWrapper", "showSoftInput null != mCustomEditText");
            editText.setImeOptions(confirmKeyType);
            editText.requestFocus();
            showSystemKeyboard(editText);
        }
    }

    private void initEditText(final int confirmKeyType) {
        final Activity hostActivity = AppContextHolder.getInstance().getActivity();
        if (hostActivity == null) {
            return;
        }

        editText = new CustomEditText(hostActivity);
        editText.setInputType(inputType);
        if (content != null) {
            editText.setText(content);
        }

        editText.setImeOptions(confirmKeyType);

        // Settings stored by calls made before the view existed are applied here.
        if (maxLength > 0) {
            editText.setMacTextLenght(maxLength);
        }

        editText.setSoftInputContent(contentCallback);

        editText.setOnEditorActionListener(editorActionListener);
        editText.setOnKeyListener(keyListener);
        ViewGroup.LayoutParams layoutParams;
        // FrameLayout.LayoutParams extends MarginLayoutParams, so the margin casts below hold in
        // both branches.
        if (rootView instanceof FrameLayout) {
            final FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(1, 1);
            layoutParams = flp;
        } else {
            layoutParams = new MarginLayoutParams(1, 1);
        }

        /**
         *
         * 变形情况下需要拿到编辑框在底图中的真实位置 这和变形之前不一样
         */
        if (DysmorphismStateManager.getInstance().getDysmorphismInfo().hasAnyInset()) {
            ((MarginLayoutParams) layoutParams).topMargin = DysmorphismStateManager.getInstance().getDysmorphismInfo().getTop() + 4;
            ((MarginLayoutParams) layoutParams).leftMargin = DysmorphismStateManager.getInstance().getDysmorphismInfo().getLeft() + 4;
        }

        Logger.d("InputMethodWrapper", "initEditText, layoutParams,topMargin={?},leftMargin={?}", ((MarginLayoutParams) layoutParams).topMargin, ((MarginLayoutParams) layoutParams).leftMargin);

        // With a 1-pixel size and a transparent background, the field only serves as the IME
        // target; a top inset of 40 and a left inset of 0 place it at topMargin 44 and leftMargin
        // 4.
        editText.setLayoutParams(layoutParams);
        editText.setBackgroundResource(android.R.color.transparent);
        // Posted before addView, because View.post holds the runnable until the view is attached,
        // so the focus and keyboard requests run after the field joins rootView.
        editText.post(initEditTextRunnable);
        rootView.addView(editText);
    }

    /**
     * Returns the native side's answer from onEditorAction; with no status callback the action is
     * left unhandled.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            Integer keyCode = null;
            if (keyEvent != null) {
                keyCode = keyEvent.getKeyCode();
            }
            Logger.d("InputMethodWrapper", "onEditorAction actionId:{?} event.keyCode:{?}", actionId, keyCode);
            return statusCallback != null ? statusCallback.onEditorAction() : false;
        }
    };

    /**
     * Always returns false so the delete key still reaches the edit text's default handling;
     * native is told only when the field is already empty.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int n, KeyEvent keyEvent) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                Logger.d("InputMethodWrapper", "OnKeyListener KEYCODE_DEL");

                //输入框为空时按删除键，通知native
                if (null != editText && TextUtils.isEmpty(editText.getText().toString())) {
                    Logger.d("InputMethodWrapper", "OnKeyListener EditText getText is null");
                    AndroidSoftkeyboard.nativeClickDelKeyOnEmpty();
                }
            }

            return false;
        }
    };

    /**
     * Repeats the focus and keyboard request once the view is attached and applies a pending
     * selection, clamped to the text length as in updateSelectionRunnable, but without resending
     * content to native.
     */
    private Runnable initEditTextRunnable = new Runnable() {
        @Override
        public void run() {
            if (editText != null) {
                editText.requestFocus();
                showSystemKeyboard(editText);
                if (textSelection != -1) {
                    Logger.d("InputMethodWrapper", "initEditText mTextSelection:{?}", textSelection);

                    final int contentSize = editText.getText().length();
                    if (textSelection > contentSize) {
                        editText.setSelection(contentSize);
                    } else {
                        editText.setSelection(textSelection);
                    }
                }
            }
        }
    };

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    {
        // Runs on every layout pass of the content view; the keyboard size is the root height
        // minus the visible frame height, so a root of 1080 with a frame from 0 to 680 gives 400
        // and the keyboard counts as shown.
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (decorView == null)
                    return;

                final Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                final int n = rootView.getHeight() - (rect.bottom - rect.top);

                int keyboardSize = n;
                // In this state the configured virtualbarHeight is subtracted first, so a
                // difference of 48 with a value of 48 yields 0 and counts as hidden.
                if (GAdaAndroid.isInDysmorphismState()) {
                    final int virtualbarHeight = AndroidAdapterConfiger.jniGetIntValue(30002);
                    keyboardSize = n - virtualbarHeight;
                }

                final boolean isKeyboardVisible = keyboardSize > 0;
                if (isKeyboardVisible != keyboardVisible) {
                    keyboardVisible = isKeyboardVisible;
                    Logger.d("InputMethodWrapper", "status change SoftKeyboard:{?}", keyboardVisible);
                    if (statusCallback != null) {
                        statusCallback.onStatusChanged(keyboardVisible);
                    }
                    // Whenever the keyboard closes, the edit text is removed too, so the next show
                    // starts with a fresh field.
                    if (!keyboardVisible) {
                        hideSoftInput();
                    }
                }

                Logger.d("InputMethodWrapper", "keyboard Size: {?}", keyboardSize);
            }
        };
    }

    /**
     * Requires a host activity; if this fails, rootView stays null, which showSystemInputMethod
     * checks afterwards.
     */
    private void initSoftInput() {
        final Activity hostActivity = AppContextHolder.getInstance().getActivity();
        if (hostActivity == null) {
            Logger.d("InputMethodWrapper", "initSoftInput hostActivity is null");
            return;
        }

        try {
            decorView = hostActivity.getWindow().getDecorView();
            rootView = (ViewGroup) decorView.findViewById(android.R.id.content);
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            Logger.d("InputMethodWrapper", "initSoftInput addOnGlobalLayoutListener");
        } catch (Exception e) {
            Logger.e("InputMethodWrapper", e.getMessage(), e);
        }
    }

    /**
     * Resets every stored setting so the next edit text starts from defaults, and drops pending
     * runnables so none of them runs against the removed view.
     */
    private void removeEditText() {
        Logger.d("InputMethodWrapper", "removeEditText");
        inputType = InputType.TYPE_CLASS_TEXT;
        maxLength = 0;
        content = null;
        textSelection = -1;
        if (editText != null) {
            Logger.d("InputMethodWrapper", "removeEditText");
            editText.removeCallbacks(initEditTextRunnable);
            editText.removeCallbacks(updateSelectionRunnable);

            ViewGroup parent = (ViewGroup) editText.getParent();
            parent.removeView(editText);
            editText = null;
        }
    }

    /**
     * Uses the newer removal method from JELLY_BEAN on and the older one below it; nulling
     * rootView makes the next show call initSoftInput again.
     */
    private void detachLayoutListener() {
        if (rootView != null) {
            final ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener);
            } else {
                //版本兼容
                viewTreeObserver.removeGlobalOnLayoutListener(globalLayoutListener);
            }
        }
        rootView = null;
        decorView = null;
    }

    /**
     * Applied immediately only to an existing edit text; otherwise initEditText applies the stored
     * value, and a value of 0 or less leaves existing filters as they are.
     */
    public void setMaxLength(int n) {
        maxLength = n;
        if ((maxLength > 0) && (editText != null)) {
            final InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(maxLength);
            editText.setFilters(filters);
        }
    }

    /**
     * Acts only on an existing edit text and does not change textSelection.
     */
    public void setSelection(int start, int stop) {
        if (editText != null) {
            editText.setSelection(start, stop);
        }
    }

    /**
     * With isShow false it hides and returns; with true it initializes the root view when needed
     * and shows the field, logging when the activity or the root view is missing.
     */
    public void showSystemInputMethod(int confirmKeyType, boolean isShow) {
        String message;
        final Activity hostActivity = AppContextHolder.getInstance().getActivity();
        if (hostActivity == null) {
            message = "inputMethodWrapper hostActivity is null";
        } else {
            Logger.d("InputMethodWrapper", "showSystemInputMethod imeOptions:{?} isShow:{?}", confirmKeyType, isShow);
            if (!isShow) {
                hideSoftInput();
                return;
            } else {
                if (rootView == null) {
                    initSoftInput();
                }

                if (rootView != null) {
                    showSoftInput(confirmKeyType);
                    return;
                }
                message = "showSystemInputMethod show rootView not init";
            }
        }
        Logger.d("InputMethodWrapper", message);
    }

    /**
     * Kept for the next edit text as well as set on the current one; removeEditText clears it.
     */
    public void setContent(String content) {
        this.content = content;
        if (editText != null) {
            editText.setText(content);
        }
    }

    /**
     * The instance stays usable after release, since the next show registers the layout listener
     * again.
     */
    public void release() {
        hideSoftInput();
        detachLayoutListener();
    }

    /**
     * Without an edit text the value stays pending, and initEditTextRunnable applies it after the
     * next creation.
     */
    public void setEditTextSelection(final int selection) {
        textSelection = selection;
        if (editText != null) {
            editText.post(updateSelectionRunnable);
        } else {
            Logger.d("InputMethodWrapper", "setEditTextSelection mCustomEditText is null");
        }
    }

    /**
     * Does nothing without an edit text; otherwise it hides the system keyboard before removing
     * the field.
     */
    public void hideSoftInput() {
        Logger.d("InputMethodWrapper", "hideSoftInput ");
        if (editText != null) {
            hideSystemKeyboard(editText);
            removeEditText();
        }
    }

    public void setInputType(int type) {
        inputType = type;
        if (editText != null) {
            editText.setInputType(inputType);
        }
    }

    /**
     * Clears the pending selection, so a later selection runnable keeps the whole-text selection
     * instead of moving the cursor.
     */
    public void selectAll() {
        if (editText != null) {
            editText.selectAll();
            textSelection = -1;
        }
    }

    static class InstanceHolder {
        private static final InputMethodWrapper instance = new InputMethodWrapper();
    }

    /**
     * Implemented in the constructor, where it receives the edit text's content updates.
     */
    public interface ContentCallback {
        void onContentUpdated(String text);
    }

    /**
     * Implemented in the constructor, where both methods forward to AndroidSoftkeyboard.
     */
    public interface SoftInputCallback {
        void onStatusChanged(boolean isSoftkeyboardShow);

        boolean onEditorAction();
    }
}
