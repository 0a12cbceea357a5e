/*
 * Lets the user drag a whole overlay window. Taps and small movements pass through to the
 * children. Once a move passes 8 pixels from the down point, the container takes the gesture and
 * shifts the window's x and y by each move's delta through WindowManager.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * The root of an overlay window: holds its content and moves the window when dragged.
 */
public class FloatContainer extends FrameLayout {
    private float lastRawX;
    private float lastRawY;
    private boolean dragged;

    public FloatContainer(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastRawX = event.getRawX();
            lastRawY = event.getRawY();
            dragged = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Once dragged is set, it stays true until the next DOWN, so the rest of the gesture
            // stays with the container; for example, raw x going from 100 to 109 is 9 > 8.
            dragged = dragged || Math.abs(event.getRawX() - lastRawX) > 8 || Math.abs(event.getRawY() - lastRawY) > 8;
        }
        return dragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a view added through WindowManager has these params; anywhere else the move goes to
        // the default handling.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
            params.x += (int) (event.getRawX() - lastRawX);
            params.y += (int) (event.getRawY() - lastRawY);
            // Resetting the reference point makes the next move add only its own delta, not the
            // distance from the down point.
            lastRawX = event.getRawX();
            lastRawY = event.getRawY();
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.updateViewLayout(this, params);
            return true;
        }
        // Claiming DOWN keeps the following MOVE events coming to this view when no child has
        // taken the touch.
        return event.getActionMasked() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }
}
