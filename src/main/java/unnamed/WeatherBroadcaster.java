/*
 * Remembers the latest weather in a static field and broadcasts it as the WEATHER_INFO_KEY extra
 * to the app's own package; a null context skips both steps.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.autonavi.amapauto.widget.weather.WidgetWeatherInformation;

public class WeatherBroadcaster {
    /**
     * Last value passed to sendWeatherBroadcast, possibly null.
     */
    public static WidgetWeatherInformation weatherInfo;
    private boolean enabled = false;

    public static void sendWeatherBroadcast(Context context, WidgetWeatherInformation weatherInfo) {
        if (context == null)
            return;

        WeatherBroadcaster.weatherInfo = weatherInfo;

        Intent intent = new Intent("com.autonavi.amapauto.AUTO_WIDGET_UPDATE_WEATHER_INFO");
        intent.putExtra("WEATHER_INFO_KEY", weatherInfo);
        intent.setPackage(AppEnvironment.getInstance().getAppPackageName());
        context.sendBroadcast(intent);
    }
}
