package unnamed;

import android.view.Surface;
import android.view.MotionEvent;
import unnamed.WidgetStateProvider;

/** The "similar widget" service: a launcher hands a surface that the map renders into. */
interface IAutoWidgetService {
    void addSurface(in Surface surface, int mode);
    void removedSurface(in Surface surface, int mode);
    void onTouch(in MotionEvent event);
    void setWidgetStateControl(WidgetStateProvider provider);
    boolean isMapRunning();
}
