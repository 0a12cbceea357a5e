package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * A plain Application for tests that do not start the app: like the app's own (BaseApplication),
 * it hands itself to AppContextHolder when attached, before the manifest's receivers are made.
 */
public class AttachedApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppContextHolder.getInstance().setApplication(this);
    }
}
