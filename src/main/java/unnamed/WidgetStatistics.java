/*
 * Reports widget analytics events through StatisticsLogManager under page P00087. B001 carries the
 * widget state as a localised string and B002 carries the widget size. The remaining methods have
 * empty bodies and send nothing.
 */
package unnamed;

import android.content.Context;

import com.autonavi.amapauto.utils.StatisticsLogManager;

import java.util.HashMap;

/**
 * 桌面Widget埋点；
 */
public class WidgetStatistics {
    public static void noopA() {
    }

    /**
     * A null context sends nothing. States 0, 1 and 2 map to the image, cruise and navigation
     * string resources; any other state still sends B001, but with an empty map.
     */
    public static void sendWidgetStateStatistics(int state,Context context) {
        if(context == null){
            return;
        }
        HashMap<String, String> map = new HashMap<>(6);

        switch (state){
            case 0:
                map.put("status", context.getResources().getString(ResourceIds.string.widget_state_img));
                break;
            case 1:
                map.put("status", context.getResources().getString(ResourceIds.string.widget_state_cruise));
                break;
            case 2:
                map.put("status", context.getResources().getString(ResourceIds.string.widget_state_nav));
                break;
            default:
                break;
        }

        StatisticsLogManager.actionLogAuto("P00087", "B001", map);
    }

    public static void onCruiseCloseClicked(Context context) {
    }

    /**
     * Type 0 maps to "4*3" and type 1 to "2*3", while other types send an empty map. The context
     * is checked only after the map is filled, and a null context still stops the event.
     */
    public static void sendWidgetTypeStatistics(int type,Context context) {

        HashMap<String, String> map = new HashMap<>(6);
        switch (type){
            case 0:
                map.put("type", "4*3");
                break;
            case 1:
                map.put("type", "2*3");
                break;
            default:
                break;
        }

        if(context == null){
            return;
        }

        StatisticsLogManager.actionLogAuto("P00087", "B002", map);
    }

    public static void onSilenceCloseClicked(Context context) {
    }

    public static void noopC(Context context) {
    }

    public static void noopD(Context context) {
    }

    public static void noopE(Context context) {
    }

    public static void noopF(Context context) {
    }

    public static void noopG(Context context) {
    }

    public static void noopH(Context context) {
    }

    public static void noopI(Context context) {
    }
}
