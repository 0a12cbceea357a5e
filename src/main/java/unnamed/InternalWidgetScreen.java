/*
 * A widget screen that draws nothing itself and hands its work to a WindowWidgetProcessor, posting
 * every call through TaskManager. startRender and stopRender queue the start and stop of widget
 * processing, ignore any screen mode, and skip the work if initExtScreen has not created the
 * processor. Touch and destroy do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import com.autonavi.amapauto.multiscreen.MutilScreenType;
import com.autonavi.amapauto.utils.task.TaskManager;
import com.autonavi.amapauto.widget.framework.strategy.WindowWidgetProcessor;

public class InternalWidgetScreen extends ExtScreen {
    private WindowWidgetProcessor widgetProcessor;

    public InternalWidgetScreen(Context context) {
        super(context);
    }

    @Override
    public void initExtScreen() {
        // Created synchronously; init runs later on the task queue and reads the view info at that
        // time. createExtScreen sets it before calling initExtScreen.
        widgetProcessor = new WindowWidgetProcessor();
        TaskManager.post(new Runnable() {
            @Override
            public void run() {
                widgetProcessor.init(getViewInfo());
            }
        });
    }

    @Override
    public MutilScreenType getType() {
        return MutilScreenType.AIDL_INTERNAL_WIDGET;
    }

    @Override
    public void destory() {

    }

    @Override
    public void onTouch(MotionEvent event) {
    }

    @Override
    public void startRender() {
        TaskManager.post(new Runnable() {
            @Override
            public void run() {
                if (widgetProcessor != null) {
                    widgetProcessor.startWidgetProcess();
                }
            }
        });
    }

    @Override
    public void startRender(int screenMode) {
        startRender();
    }

    @Override
    public void stopRender() {
        TaskManager.post(new Runnable() {
            @Override
            public void run() {
                if (widgetProcessor != null) {
                    widgetProcessor.stopWidgetProcess();
                }
            }
        });
    }
}
