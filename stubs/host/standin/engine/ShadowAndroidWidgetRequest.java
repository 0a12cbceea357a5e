// Stand-in for: the engine's widget data requests behind
// com.autonavi.amapauto.widget.jni.AndroidWidgetRequest. Records each request and answers the
// weather request (5) the way the engine does, through the widget's weather sender, with the
// weather a test or the launcher set.
package standin.engine;

import com.autonavi.amapauto.widget.weather.WidgetWeatherInformation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import unnamed.AppContextHolder;
import unnamed.WeatherBroadcaster;

@Implements(className = "com.autonavi.amapauto.widget.jni.AndroidWidgetRequest", isInAndroidSdk = false)
public class ShadowAndroidWidgetRequest {
    public static volatile String temperature = "20";
    public static volatile String weather = "Sunny";

    @Implementation
    protected static void requestWidgetInfo(int type) {
        EngineLog.add("AndroidWidgetRequest.requestWidgetInfo " + type);
        if (type == 5) {
            WidgetWeatherInformation info = new WidgetWeatherInformation();
            info.temperature = temperature;
            info.weather = weather;
            WeatherBroadcaster.sendWeatherBroadcast(AppContextHolder.getInstance().getContext(), info);
        }
    }
}
