package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Settings observer that sends its message code to the handler on each change.
 */
public class ProxyObserver extends ContentObserver {
    private final Handler handler;
    private final int what;

    public ProxyObserver(Handler handler, int what) {
        super(handler);
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void onChange(boolean selfChange) {
        handler.sendEmptyMessage(what);
    }
}
