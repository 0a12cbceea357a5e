/*
 * Translates a touch event code into a fragment touch type inside an intent with a fixed key type.
 */
package unnamed;

import android.content.Intent;

/**
 * TBT 触摸事件分发Action
 */
public class TouchEventAction extends BaseAction implements IntentProvider {
    private int eventType;
    private int touchType;

    public TouchEventAction(int eventType) {
        this.eventType = eventType;
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12101);
        // 301→0, 302→1, 303→2, 304→4; any other code leaves touchType unchanged, which is 0 unless
        // an earlier call set it.
        switch (eventType) {
            case 301:
                touchType = 0;
                break;
            case 302:
                touchType = 1;
                break;
            case 303:
                touchType = 2;
                break;
            case 304:
                touchType = 4;
                break;
            default:
                break;
        }

        intent.putExtra("EXTRA_EVENT_TOUCH_FRAGMENT", touchType);
        return intent;
    }
}
