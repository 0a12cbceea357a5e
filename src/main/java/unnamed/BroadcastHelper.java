/*
 * Keeps receivers paired with their filters in one list guarded by that list's lock; send matches
 * the intent against each filter under the lock, then posts the chosen receivers' onReceive calls
 * to a main-looper handler. The single instance is created lazily from the first context given,
 * and Sender wraps it so its holders can send but not register.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Broadcasts inside the app's process (e.g. AUTO_EVENT_ACTION from ExitAppAction to AutoMainThread):
 * a sent intent goes to every receiver registered here whose filter matches, on the main thread.
 */
public class BroadcastHelper {
    private static BroadcastHelper sInstance;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> mRegistrations = new ArrayList<>();

    private static final class Registration {
        final BroadcastReceiver receiver;
        final IntentFilter filter;

        Registration(BroadcastReceiver receiver, IntentFilter filter) {
            this.receiver = receiver;
            this.filter = filter;
        }
    }

    /** Sends intents to the receivers registered with BroadcastHelper. */
    public static final class Sender {
        private final BroadcastHelper mHelper;

        Sender(BroadcastHelper helper) {
            mHelper = helper;
        }

        /** True when at least one receiver takes the intent. */
        public boolean send(Intent intent) {
            return mHelper.send(intent);
        }
    }

    private BroadcastHelper(Context context) {
        // Prefers the application context; only the context from the first getInstance call is
        // ever used, so later callers' contexts are ignored.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized BroadcastHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BroadcastHelper(context);
        }
        return sInstance;
    }

    public static Sender getSender(Context context) {
        return new Sender(getInstance(context));
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (mRegistrations) {
            mRegistrations.add(new Registration(receiver, filter));
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (mRegistrations) {
            // Walks backwards so removing an entry does not skip the one after it; every
            // registration of the same receiver object, compared by identity, is removed.
            for (int i = mRegistrations.size() - 1; i >= 0; i--) {
                if (mRegistrations.get(i).receiver == receiver) {
                    mRegistrations.remove(i);
                }
            }
        }
    }

    private boolean send(final Intent intent) {
        final List<BroadcastReceiver> targets = new ArrayList<>();
        synchronized (mRegistrations) {
            for (Registration registration : mRegistrations) {
                // A non-negative match result means the filter accepts the action, the resolved
                // MIME type, scheme, data and categories together.
                if (registration.filter.match(intent.getAction(), intent.resolveTypeIfNeeded(mContext.getContentResolver()),
                        intent.getScheme(), intent.getData(), intent.getCategories(), "BroadcastHelper") >= 0) {
                    targets.add(registration.receiver);
                }
            }
        }
        // Receivers are collected first and posted only after the lock is released, so onReceive
        // runs later on the main thread and a receiver that registers or unregisters does not
        // touch this loop.
        for (final BroadcastReceiver receiver : targets) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    receiver.onReceive(mContext, intent);
                }
            });
        }
        // True once a registration matched; it does not mean any receiver has run yet.
        return !targets.isEmpty();
    }
}
