/*
 * Turns cruise-mode traffic facility lists into the camera the widget shows.
 * onTrafficFacilityUpdate keeps facilities whose type has an entry in WidgetGlobal.mTrafficResID.
 * It shows the first one kept as a CameraInfo in GlobalInfos.sCruiseCameraInfo, or clears that
 * field when none remain. Both paths update the field first and send the camera update broadcast
 * only while cruising with the camera feature configured. So the field stays current even when no
 * broadcast goes out.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.widget.framework.adapter.AutoWidgetDataParseManager;
import com.autonavi.amapauto.widget.framework.constant.WidgetGlobal;
import com.autonavi.amapauto.widget.framework.mode.CameraInfo;
import com.autonavi.amapauto.widget.framework.mode.GlobalInfos;
import com.autonavi.amapauto.widget.jni.CruiseFacilityInfo;

import java.util.ArrayList;
import java.util.List;

public class WidgetCruiseListener {

    private void showCamera(CameraInfo cameraInfo) {
        Logger.d("WidgetCruiseListener", "onCameraShow()" + cameraInfo);
        // Stored before the checks, so later readers see the latest camera even when no broadcast
        // is sent.
        GlobalInfos.sCruiseCameraInfo = cameraInfo;
        boolean isCruise = AutoWidgetManager.getInstance().isCruise();
        boolean hasXunhangCamera = AutoWidgetDataParseManager.hasXunhangCamera();
        if (isCruise && hasXunhangCamera) {
            Intent intent = new Intent("com.autonavi.amapauto.AUTO_WIDGET_UPDATE_CAMERA_INFO");
            // Limited to this app's package; receivers are expected to read GlobalInfos after it
            // arrives.
            intent.setPackage(AppContextHolder.getInstance().getPackageName());
            AppContextHolder.getInstance().getContext().sendBroadcast(intent);
            return;
        }
        Logger.d("WidgetCruiseListener", "onTrafficFacilityUpdate(). isCruise={?}, hasXunhangCamera={?}", Boolean.valueOf(isCruise), Boolean.valueOf(hasXunhangCamera));
    }

    public void onTrafficFacilityUpdate(List<CruiseFacilityInfo> list) {
        List<CruiseFacilityInfo> infos = filterTrafficFacilities(list);
        // filterTrafficFacilities never returns null, so a null or empty input, or one with no
        // matching types, hides the camera.
        if (infos != null && infos.size() > 0) {
            // Only the first kept facility is shown, so the caller's order decides which camera
            // appears.
            CruiseFacilityInfo cruiseFacilityInfo = infos.get(0);
            double longitude = cruiseFacilityInfo.longitude;
            double latitude = cruiseFacilityInfo.latitude;
            int type = cruiseFacilityInfo.type;
            int distance = cruiseFacilityInfo.distance;
            int limitSpeed = cruiseFacilityInfo.limitSpeed;
            showCamera(new CameraInfo(longitude, latitude, type, distance, limitSpeed));
            Logger.d("WidgetCruiseListener", "onTrafficFacilityUpdate(). longitude={?}, latitude={?}, type={?}, distance={?}, limitSpeed={?}", Double.valueOf(longitude), Double.valueOf(latitude), Integer.valueOf(type), Integer.valueOf(distance), Integer.valueOf(limitSpeed));
            return;
        }
        hideCamera();
    }

    private void hideCamera() {
        Logger.d("WidgetCruiseListener", "onCameraHide()");
        // Cleared before the checks, matching showCamera, so readers stop seeing a camera even
        // without a broadcast.
        GlobalInfos.sCruiseCameraInfo = null;
        boolean isCruise = AutoWidgetManager.getInstance().isCruise();
        boolean hasXunhangCamera = AutoWidgetDataParseManager.hasXunhangCamera();
        if (isCruise && hasXunhangCamera) {
            Intent intent = new Intent("com.autonavi.amapauto.AUTO_WIDGET_UPDATE_CAMERA_INFO");
            intent.setPackage(AppContextHolder.getInstance().getPackageName());
            AppContextHolder.getInstance().getContext().sendBroadcast(intent);
            return;
        }
        Logger.d("WidgetCruiseListener", "onTrafficFacilityUpdate(). isCruise={?}, hasXunhangCamera={?}", Boolean.valueOf(isCruise), Boolean.valueOf(hasXunhangCamera));
    }

    // Keeps only facilities that have a traffic icon resource.
    public static List<CruiseFacilityInfo> filterTrafficFacilities(List<CruiseFacilityInfo> list) {
        // Returns a new list on each call and leaves the input untouched; null input gives an
        // empty list.
        ArrayList trafficFacilities = new ArrayList();
        if (list != null) {
            for (CruiseFacilityInfo cruiseFacilityInfo : list) {
                if (WidgetGlobal.mTrafficResID.containsKey(cruiseFacilityInfo.type)) {
                    trafficFacilities.add(cruiseFacilityInfo);
                }
            }
        }
        return trafficFacilities;
    }
}
