/*
 * Checks that the offline locator, when saving a fix, offers the update to other apps' offline
 * providers in the listed order and moves on when one refuses. Two provider classes share one
 * static record of the last accepted arguments. Each is registered in Robolectric's package
 * manager under its own package and authority before the locator is initialised.
 */
package com.amap.location.offline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import com.amap.location.common.model.AmapLoc;
import com.amap.location.common.model.FPS;
import com.amap.location.common.model.WiFi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProviderResolverTest {

    /** Another app's offline provider that takes or refuses every update. */
    public abstract static class RemoteProvider extends ContentProvider {
        /**
         * Both subclasses share this field, and it is written only on an accepted update. After a
         * refusal followed by an acceptance, it holds the accepted call's arguments.
         */
        static String[] lastUpdate;

        abstract int answer();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] args, String o) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String s, String[] args) {
            // answer() is 0 for the refusing subclass and 1 for the accepting one. The same value
            // is returned as the update count.
            if (answer() == 1) {
                lastUpdate = args;
            }
            return answer();
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] args) {
            return 0;
        }
    }

    public static class RefusingProvider extends RemoteProvider {
        @Override
        int answer() {
            return 0;
        }
    }

    public static class AcceptingProvider extends RemoteProvider {
        @Override
        int answer() {
            return 1;
        }
    }

    /**
     * Registers the provider class under the given package and authority, then creates an instance
     * for that authority so content-resolver calls on it reach the instance.
     */
    private static void install(Class<? extends ContentProvider> type, String pkg, String authority) {
        ProviderInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addProviderIfNotPresent(new ComponentName(pkg, type.getName()));
        // The authority is set on the returned info and registered again, so lookups by authority
        // find this component.
        info.authority = authority;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateProvider(info);
        Robolectric.buildContentProvider(type).create(authority);
    }

    @After
    public void tearDown() {
        OfflineLocator.getInstance().release();
    }

    /** A provider that refuses an update passes it on to the next one (the slip returned early). */
    @Test
    public void refusedUpdateGoesToNextProvider() {
        install(RefusingProvider.class, "other.refuse", "a.refuse");
        install(AcceptingProvider.class, "other.accept", "a.accept");
        OfflineLocator locator = OfflineLocator.getInstance();
        locator.init(RuntimeEnvironment.getApplication(), new OfflineConfig(), new DefaultOfflineSettings() {
            @Override
            public String[] getProviderPackages() {
                // The list names the two authorities, with the refusing one first.
                return new String[]{"a.refuse", "a.accept"};
            }
        });
        FPS fps = new FPS();
        fps.wifis.add(new WiFi(0xa1b2c3d4e5f6L, null, -50, 2412, 0));
        // Reset because the static field outlives earlier tests.
        RemoteProvider.lastUpdate = null;
        locator.saveLocation(fps, new AmapLoc(30.5, 114.3, 20));

        // Index 0 is this app's package and index 2 the Wi-Fi text: the MAC in decimal followed by
        // "-50,2412" from the WiFi arguments. A non-null record also shows the accepting provider
        // was reached after the refusal.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), RemoteProvider.lastUpdate[0]);
        assertEquals(0xa1b2c3d4e5f6L + ",-50,2412", RemoteProvider.lastUpdate[2]);
    }
}
