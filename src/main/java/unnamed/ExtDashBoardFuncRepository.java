/*
 * Forwards guidance updates to an external dashboard as a broadcast, and announces the first frame
 * of an external screen. onAction picks the work by its what code. For a guidance update,
 * buildConvertKey turns the icon id and roundabout exit into a lookup key, lookupConvertId maps
 * that key through idMap, formatDistance renders the remaining distance, and dashBoardInteractive
 * broadcasts both in a bundle. The Context used to send comes from AppContextHolder.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.autonavi.amapauto.business.deviceadapter.functionmodule.vehicle.VehicleModuleFuncGroup;
import com.autonavi.amapauto.business.utils.CommonUtil;
import com.autonavi.amapauto.utils.Logger;

public class ExtDashBoardFuncRepository {
  static final FuncItem[] ACTIONS = new FuncItem[]{new VehicleModuleFuncGroup.VehicleControlHandler() {
    private final String TAG = "ExtDashBoardFuncRepository";
    // Each row pairs a lookup key with the id to broadcast. Keys longer than two digits come from
    // buildConvertKey's roundabout prefixes. The table is searched linearly.
    private final String[][] idMap = new String[][]{{"1", "329"}, {"2", "27"}, {"3", "22"}, {"4", "28"}, {"5", "21"}, {"6", "26"}, {"7", "23"}, {"8", "25"}, {"9", "17"}, {"10", "328"}, {"11", "327"}, {"12", "333"}, {"13", "15"}, {"14", "11"}, {"15", "6"}, {"16", "13"}, {"17", "330"}, {"18", "331"}, {"19", "24"}, {"20", "332"}, {"22", "344"}, {"21", "345"}, {"24", "346"}, {"23", "347"}, {"25", "348"}, {"26", "349"}, {"27", "351"}, {"28", "350"}, {"11121", "235"}, {"11122", "239"}, {"11123", "243"}, {"11124", "247"}, {"11125", "251"}, {"11126", "255"}, {"11127", "259"}, {"11128", "263"}, {"11129", "267"}, {"111210", "271"}, {"11171", "334"}, {"11172", "335"}, {"11173", "336"}, {"11174", "337"}, {"11175", "338"}, {"11176", "339"}, {"11177", "340"}, {"11178", "341"}, {"11179", "342"}, {"111710", "343"}};

    // For example, "1234" gives 1.234 km, rounded to one decimal as 1.2, producing "1.2,km".
    // "2000" gives "2,km", and "999" gives "999,m". Any value below 1000, including a negative
    // one, stays in metres.
    private String formatDistance(String soureDis) {
      StringBuilder disBuild = new StringBuilder();
      String disUnit = "m";
      int dis = CommonUtil.parseInt(soureDis);
      if (dis >= 1000) {
        float temp = Math.round(dis / 1000.0F * 10.0F) / 10.0F;
        // A zero tenths digit means a whole number of kilometres, so the value is appended as an
        // int to drop the ".0".
        if (temp * 10.0F % 10.0F == 0) {
          disBuild.append((int) temp);
        } else {
          disBuild.append(temp);
        }

        disUnit = "km";
      } else {
        disBuild.append(dis);
      }
      disBuild.append(",");
      disBuild.append(disUnit);
      Logger.d(TAG, "formatDisForAcme formatDisForAcme ={?}", disBuild.toString());
      return disBuild.toString();
    }


    // For example, icon 11 with exit 3 gives "11123", icon 18 with exit 10 gives "111710", and
    // icon 17 with exit 0 gives "17". Exit 11 gives "111211", which is not in idMap, so nothing is
    // sent.
    protected String buildConvertKey(int navigationId, int rndabtNum) {
      StringBuilder convertIdKey = new StringBuilder();
      if ((navigationId == 11 || navigationId == 12) && (rndabtNum != 0)) {
        convertIdKey.append("1112").append(rndabtNum);
      } else if ((navigationId == 17 || navigationId == 18) && (rndabtNum != 0)) {
        convertIdKey.append("1117").append(rndabtNum);
      } else {
        convertIdKey.append(navigationId);
      }
      return convertIdKey.toString();
    }

    // Returns the first matching id, or null when the key is not in the table.
    String lookupConvertId(String convertKey) {
      for (String[] mapItem : idMap) {
        if (mapItem[0].equals(convertKey)) {
          return mapItem[1];
        }
      }

      return null;
    }

    public void notifyFirstFrame() {
      Intent intent = new Intent();
      intent.setAction("AUTONAVI_STANDARD_BROADCAST_SEND");
      intent.putExtra("KEY_TYPE", 10019);
      intent.putExtra("EXTRA_CURRENT_STATE", 0x74);
      Logger.d(TAG, "notifyFirstFrame(). sendBroadcastToSystem current first draw = {?}", intent);
      // This broadcast is sent through the application context.
      AppContextHolder.getInstance().getContext().getApplicationContext().sendBroadcast(intent);
    }

    /**
     * send broadcast to other apps
     *
     * @param navigationId guidance icon id
     * @param disInfo      remaining segment distance
     * @param rndabtNum    roundabout exit number
     */
    protected void dashBoardInteractive(int navigationId, int disInfo, int rndabtNum) {
      Logger.d(TAG, "dashBoardInteractive navigationId= {?} navigationDis={?} roundAboutNum={?}", navigationId, disInfo, rndabtNum);

      // Icon 0 is also the default when the NEW_ICON extra is missing, so such an update sends
      // nothing.
      if (0 == navigationId) {
        return;
      }

      String keyId = buildConvertKey(navigationId, rndabtNum);
      String convertId = lookupConvertId(keyId);
      Logger.d(TAG, "dashBoardInteractive value:{?} convertId:{?}", convertId, keyId);
      // An unmapped key stops here, so only ids listed in idMap are ever broadcast.
      if (TextUtils.isEmpty(convertId)) {
        return;
      }

      String action = "com.autonavi.navigation.NAVIGATION_UPDATES";
      Logger.d(TAG, "dashBoardInteractive 发起广播 action = {?}", action);
      Intent intent = new Intent(action);
      Bundle bundle = new Bundle();
      // The mapped id is stored as a string and parsed back because the bundle carries it as an
      // int.
      int navigationID = CommonUtil.parseInt(convertId);
      String navigationDis = formatDistance(String.valueOf(disInfo));
      Logger.d(TAG, "dashBoardInteractive 发起广播 转换后的id = {?},dis={?}", navigationID, navigationDis);
      bundle.putInt("navigation_id", navigationID);
      bundle.putString("navigation_dis", navigationDis);
      intent.putExtras(bundle);
      AppContextHolder.getInstance().getContext().sendBroadcast(intent);
    }

    @Override
    public boolean onAction(int what, final Intent intent) {

      // Code 10001 forwards a guidance update. Code 10117 announces the first frame only when the
      // status extra equals 0; a missing extra reads as -1 and is ignored.
      switch (what) {
        case 10001:
          dashBoardInteractive(intent.getIntExtra("NEW_ICON", 0), intent.getIntExtra("SEG_REMAIN_DIS", 0), intent.getIntExtra("ROUNG_ABOUT_NUM", 0));
          break;
        case 10117:
          if (intent.getIntExtra("EXTSCREEN_STATUS_INFO", -1) == 0)
            notifyFirstFrame();
          break;
        default:
          break;
      }
      // Returns true for every code, including ones that are not handled.
      return true;
    }
  }};
}
