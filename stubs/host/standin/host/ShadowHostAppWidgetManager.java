// Stand-in for: the system's app-widget service (host side of home-screen widgets). Robolectric's
// AppWidgetManager shadow holds the placed widgets; this adds the provider-wide update the widgets
// push (updateAppWidget(ComponentName, RemoteViews)), applied to every widget of that provider.
package standin.host;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@Implements(AppWidgetManager.class)
public class ShadowHostAppWidgetManager extends ShadowAppWidgetManager {
    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        updateAppWidget(getAppWidgetIds(provider), views);
    }
}
