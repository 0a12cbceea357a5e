/*
 * Supplies a maneuver icon as a protocol model, either passing on a ready ManeuverIconModel or
 * converting native ManeuverIconData field by field. Which source is used depends on isSessionSet
 * at the time parseToAidlModel runs.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.IconRoadInfoData;
import com.autonavi.amapauto.jni.protocol.data.ManeuverIconData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.IconRoadInfo;
import com.autonavi.amapauto.protocol.model.service.ManeuverIconModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 转向图标action
 */
public class ManeuverIconAction extends BaseAction implements ProtocolModelProvider {

    private ManeuverIconData iconData;
    private ManeuverIconModel iconModel;
    public ManeuverIconAction(ManeuverIconData maneuverIconData) {
        this.iconData = maneuverIconData;
    }

    public ManeuverIconAction(ManeuverIconModel maneuverIconModel) {
        this.iconModel = maneuverIconModel;
    }

    /**
     * Null input gives null. Icon id and around count are copied directly, and the road info list
     * is set on the model only when the source list is non-empty; otherwise the model's list is
     * left untouched.
     */
    public static ManeuverIconModel convert(ManeuverIconData maneuverIconData) {
        if (maneuverIconData == null) {
            return null;
        }
        ManeuverIconModel maneuverIconModel = new ManeuverIconModel();
        maneuverIconModel.setIconId(maneuverIconData.getIconId());
        maneuverIconModel.setAroundNum(maneuverIconData.getAroundNum());

        ArrayList<IconRoadInfo> iconRoadInfoArrayList = new ArrayList<IconRoadInfo>();
        List<IconRoadInfoData> iconRoadInfoList = maneuverIconData.getIconRoadInfoList();
        if (iconRoadInfoList != null && iconRoadInfoList.size() > 0) {
            for (IconRoadInfoData iconRoadInfoData : iconRoadInfoList) {
                IconRoadInfo iconRoadInfoModel = new IconRoadInfo();
                iconRoadInfoModel.setRoadType(iconRoadInfoData.roadType);
                iconRoadInfoModel.setRoadUsage(iconRoadInfoData.roadUsage);
                // Boxed vector points are unboxed with null entries replaced by 0, so [3, null, 7]
                // becomes {3, 0, 7}. A null or empty list leaves the vector points unset.
                if (iconRoadInfoData.vectorPoints != null && iconRoadInfoData.vectorPoints.size() > 0) {
                    Integer[] intWrapperArray = iconRoadInfoData.vectorPoints.toArray(new Integer[0]);
                    int[] intArray = new int[intWrapperArray.length];
                    for (int i = 0; i < intWrapperArray.length; i++) {
                        intArray[i] = intWrapperArray[i] == null ? 0 : intWrapperArray[i];
                    }
                    iconRoadInfoModel.setVectorPoints(intArray);
                }
                iconRoadInfoArrayList.add(iconRoadInfoModel);
            }
            maneuverIconModel.setIconRoadInfoList(iconRoadInfoArrayList);
        }
        return maneuverIconModel;
    }




    @Override
    public ProtocolBaseModel parseToAidlModel() {
        // With a session set, iconModel is returned as given; only the model constructor assigns
        // it, so it is null for an action built from ManeuverIconData.
        if (isSessionSet()) {
            return iconModel;
        }
        if (iconData != null) {
            return convert(iconData);
        }
        return null;
    }
}
