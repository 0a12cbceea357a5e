/*
 * Converts one guidance record into either an Intent with key type 10001 or a protocol model.
 * buildIntent copies each guidance field into an extra. toIntent adds the key type and drops
 * records whose type is -1. parseToAidlModel hands the record to
 * ProtocolModelUtils.parseGuideInfo. The two outputs treat a null record differently: toIntent
 * still returns an Intent holding only the key type, while parseToAidlModel returns null.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

public class GuideInfoAction extends BaseAction implements ProtocolModelProvider, IntentProvider {

    private GuideInfoProtocolData guideInfo;

    public GuideInfoAction(GuideInfoProtocolData guideInfo) {
        this.guideInfo = guideInfo;
    }

    /**
     * Returns an Intent with no extras when guideInfo is null. Readers find each value by its
     * exact key string, so renaming a key such as ROUNG_ABOUT_NUM or the lower-case cameraPenalty
     * also means changing whatever reads it.
     */
    private Intent buildIntent() {

        Intent intent = new Intent();
        if (guideInfo == null) {
            return intent;
        }
        intent.putExtra("TYPE", guideInfo.getType());
        intent.putExtra("CUR_ROAD_NAME", guideInfo.getCurRoadName());
        intent.putExtra("NEXT_ROAD_NAME", guideInfo.getNextRoadName());
        intent.putExtra("SAPA_DIST", guideInfo.getSapaDist());
        intent.putExtra("SAPA_TYPE", guideInfo.getSapaType());
        intent.putExtra("CAMERA_DIST", guideInfo.getCameraDist());
        intent.putExtra("CAMERA_TYPE", guideInfo.getCameraType());
        intent.putExtra("CAMERA_SPEED", guideInfo.getCameraSpeed());
        intent.putExtra("CAMERA_INDEX", guideInfo.getCameraIndex());
        // ICON takes the converted value from convertIcon, while NEW_ICON takes the raw getIcon
        // value, so both forms travel together.
        intent.putExtra("ICON", guideInfo.convertIcon());
        intent.putExtra("NEW_ICON", guideInfo.getIcon());
        intent.putExtra("ROUTE_REMAIN_DIS", guideInfo.getRouteRemainDis());
        intent.putExtra("ROUTE_REMAIN_TIME", guideInfo.getRouteRemainTime());
        intent.putExtra("SEG_REMAIN_DIS", guideInfo.getSegRemainDis());
        intent.putExtra("SEG_REMAIN_TIME", guideInfo.getSegRemainTime());
        intent.putExtra("CAR_DIRECTION", guideInfo.getCarDirection());
        intent.putExtra("LIMITED_SPEED", guideInfo.getLimitedSpeed());
        intent.putExtra("CUR_SEG_NUM", guideInfo.getCurSegNum());
        intent.putExtra("CUR_POINT_NUM", guideInfo.getCurPointNum());
        intent.putExtra("ROUNG_ABOUT_NUM", guideInfo.getRoundAboutNum());
        intent.putExtra("ROUTE_ALL_DIS", guideInfo.getRouteAllDis());
        intent.putExtra("ROUTE_ALL_TIME", guideInfo.getRouteAllTime());
        intent.putExtra("CUR_SPEED", guideInfo.getCurSpeed());
        intent.putExtra("TRAFFIC_LIGHT_NUM", guideInfo.getTrafficLightNum());
        intent.putExtra("SAPA_NUM", guideInfo.getSapaNum());
        intent.putExtra("SAPA_NAME", guideInfo.getSapaName());
        intent.putExtra("ROAD_TYPE", guideInfo.getRoadType());
        intent.putExtra("CAR_LATITUDE", guideInfo.getCarLatitude());
        intent.putExtra("CAR_LONGITUDE", guideInfo.getCarLongitude());
        intent.putExtra("ROUND_ALL_NUM", guideInfo.getRoundAllNum());
        // The _AUTO extras come from their own getters, separate from the plain distance and time
        // getters, so both variants are sent.
        intent.putExtra("ROUTE_REMAIN_DIS_AUTO", guideInfo.getRouteRemainDistanceAuto());
        intent.putExtra("ROUTE_REMAIN_TIME_AUTO", guideInfo.getRouteRemainTimeAuto());
        intent.putExtra("SAPA_DIST_AUTO", guideInfo.getSapaDistAuto());
        intent.putExtra("SEG_REMAIN_DIS_AUTO", guideInfo.getSegRemainDisAuto());
        intent.putExtra("NEXT_NEXT_ROAD_NAME", guideInfo.getNextNextRoadName());
        intent.putExtra("NEXT_NEXT_TURN_ICON", guideInfo.getNextNextTurnIcon());
        intent.putExtra("NEXT_SEG_REMAIN_DIS", guideInfo.getNextSegRemainDis());
        intent.putExtra("NEXT_SEG_REMAIN_TIME", guideInfo.getNextSegRemainTime());
        intent.putExtra("SEG_ASSISTANT_ACTION", guideInfo.getSegAssistantAction());
        intent.putExtra("EXIT_NAME_INFO", guideInfo.getExitNameInfo());
        intent.putExtra("EXIT_DIRECTION_INFO", guideInfo.getExitDirectionInfo());
        intent.putExtra("NEXT_SAPA_DIST", guideInfo.getNextSapaDist());
        intent.putExtra("NEXT_SAPA_TYPE", guideInfo.getNextSapaType());
        intent.putExtra("NEXT_SAPA_NAME", guideInfo.getNextSapaName());
        intent.putExtra("NEXT_SAPA_DIST_AUTO", guideInfo.getNextSapaDistAuto());
        intent.putExtra("ETA_TEXT", guideInfo.getEtaText());
        intent.putExtra("NEXT_ROAD_PROGRESS_PERCENT", guideInfo.getNextRoadProgressPrecent());
        intent.putExtra("cameraPenalty", guideInfo.isCameraPenalty());
        intent.putExtra("nextRoadNOAOrNot", guideInfo.isNextRoadNOAOrNot());
        return intent;
    }

    @Override
    public Intent toIntent() {
        // A record with type -1 yields null instead of an Intent. A null record passes this check
        // and produces an Intent that has only KEY_TYPE.
        if (guideInfo != null && guideInfo.getType() == -1) {
            return null;
        }

        Intent intent = buildIntent();
        // KEY_TYPE is added after buildIntent returns, so it is present even on the empty Intent
        // made for a null record.
        intent.putExtra("KEY_TYPE", 10001);
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        if (guideInfo == null) {
            return null;
        }
        return ProtocolModelUtils.parseGuideInfo(guideInfo);
    }
}
