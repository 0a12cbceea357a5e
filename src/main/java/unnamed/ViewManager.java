package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own overlay views, registered when they are built.
 */
public class ViewManager {
    private static final ViewManager INSTANCE = new ViewManager();
    private final List<View> views = new ArrayList<>();

    public static ViewManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(View view) {
        if (view != null && !views.contains(view)) {
            views.add(view);
        }
    }
}
