/*
 * Derives a channel custom ID from the head unit's Build.ID and answers the platform's value
 * queries for these cars. getStringValue(15111) runs getCustomId, and that result picks the
 * channel implementation in createRealChannelImpl. getCustomId also sets the flag that switches
 * getSatelliteType to its own PRN ranges, so satellite typing changes only after a custom-ID
 * lookup. startup stores the context that the network check, the Wi-Fi settings launch and
 * getDeviceId read, so it has to run before them.
 */
package com.autonavi.amapauto.business.factory.preassemble.jianghuai;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.autonavi.amapauto.business.factory.BasePreassembleDelegateImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.AppContextHolder;
import unnamed.CarServiceCallback;
import unnamed.ChannelResolver;
import unnamed.ConstellationType;

@ChannelAnnotation({"C04010268004", "C04010268005", "C04010268006"})
public class JiangHuaiBaseAdapterImpl extends BasePreassembleDelegateImpl {
    public static final String KEY_TUID = "navi_tuid";
    private static final String TAG = "JiangHuaiBaseImpl";
    private static final String BUILDID_S4_06F = "S4_06F";
    private static final String BUILDID_JAC_S432 = "JAC_S432";
    private static final String BUILDID_IEV6E = "IEV6E";

    // Null until startup assigns it; every method here that reads it depends on startup having run
    // first.
    private Context mContext;

    // Set by getCustomId only for car type IEV6E with iteration 00001 and never cleared
    // afterwards.
    private boolean mIsNeedSatelliteType = false;

    // Two exact build IDs return fixed values at once. Any other ID is split on dots, and only a
    // four-part ID replaces the default car type S4. An empty ID or another part count therefore
    // yields C04010268004. Example: a.b.IEV6E.00001 gives car type IEV6E and iteration 00001,
    // returns C04010268020 and sets the satellite flag.
    private String getCustomId() {
        String buildId = Build.ID;
        String customId = null;
        String carType = "S4";
        String iterationType = "";
        Logger.d(TAG, "Build.ID={?}", buildId);
        if (!TextUtils.isEmpty(buildId)) {
            // These two IDs are compared ignoring case, while the car-type switch below is
            // case-sensitive.
            if (BUILDID_JAC_S432.equalsIgnoreCase(buildId)) {
                customId = "C04010268015";
                return customId;
            } else if (BUILDID_S4_06F.equalsIgnoreCase(buildId)) {
                customId = "C04010268014";
                return customId;
            } else {
                // Build.ID with four dot-separated parts: the third is the car type, the fourth the iteration type
                String[] arrays = buildId.split("\\.");
                if (arrays.length == 4) {
                    carType = arrays[2];
                    iterationType = arrays[3];
                }
            }
        }
        // An unknown car type leaves customId null, and getStringValue then falls back to the base
        // value. The same happens for the three types that need iteration 00001 when the iteration
        // differs.
        switch (carType) {
            case "0N748":
                customId = "C04010268011";
                break;
            case "S4":
                customId = "C04010268004";
                break;
            case "S7":
                customId = "C04010268005";
                break;
            case "M432":
                customId = "C04010268006";
                break;
            case "000M4":
                customId = "C04010268010";
                break;
            case "0A432":
                customId = "C04010268009";
                break;
            case "IEVA60":
                customId = "C04010268007";
                break;
            case "IEVS4":
                customId = "C04010268008";
                break;
            case "iA432":
                customId = "C04010268013";
                break;
            case "P3332":
                customId = "C04010268017";
                break;
            case "0S811":
                customId = "C04010268018";
                break;
            case "IEV6E":
                if(iterationType.equals("00001")) {
                    customId = "C04010268020";
                    mIsNeedSatelliteType = true;
                } else {
                    Logger.d(TAG, "unknow iterationType {?}", iterationType);
                }
                break;
            case "1A432":
                if(iterationType.equals("00001")) {
                    customId = "C04010268021";
                } else {
                    Logger.d(TAG, "unknow iterationType {?}", iterationType);
                }
                break;
            case "000S5":
                if(iterationType.equals("00001")) {
                    customId = "C04010268022";
                } else {
                    Logger.d(TAG, "unknow iterationType {?}", iterationType);
                }
                break;
            default:
                Logger.d(TAG, "unknow carType by:{?}", carType);
        }
        Logger.d(TAG, "Build.ID={?}, carType={?} iterationType={?} customId={?}", Build.ID, carType, iterationType, customId);
        return customId;
    }

    @Override
    public CarServiceCallback createRealChannelImpl() {
        // The ID chosen by getStringValue, either the derived custom ID or the base value, decides
        // which implementation the resolver returns.
        CarServiceCallback impl = ChannelResolver.resolveChannel(getStringValue(15111), this);
        return impl;
    }

    @Override
    public String getSuperCustomID() {
        // Calls the base lookup directly and skips getCustomId, so the result ignores Build.ID.
        return super.getStringValue(15111);
    }

    @Override
    public boolean getBooleanValue(int id) {
        boolean ret = false;
        switch (id) {
            //获取是否有网络
            case 10022:
                // True only when an active network exists and reports connected; a missing service
                // or no active network gives false.
                ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connMgr == null) {
                    ret = false;
                } else {
                    NetworkInfo info = connMgr.getActiveNetworkInfo();
                    if (info != null) {
                        ret = info.isConnected();
                    }
                }
                break;

            case 10021:
                ret = true;
                break;

            // 跳转到系统设置的wifi页面
            case 10001:
                try {
                    final Intent settingIntent = new Intent();
                    // The action is a custom string and not an Android settings constant. A failed
                    // start is logged, and the call still returns true.
                    settingIntent.setAction("ACTION_SETTINGS_WIFI_SETTING");
                    settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    settingIntent.putExtra("type", 1);
                    mContext.startActivity(settingIntent);
                } catch (Exception e) {
                    Logger.e(TAG, "callSystemNetworkSetting error={?}", e);
                }
                ret = true;
                break;
            default:
                ret = super.getBooleanValue(id);
                break;
        }
        return ret;
    }

    public String getDeviceId() {
        String devcieId;
        // Settings.System.getString returns null when navi_tuid is absent.
        devcieId = Settings.System.getString(mContext.getContentResolver(), KEY_TUID);
        Logger.d(TAG, "getDeviceId={?}", devcieId);
        return devcieId;
    }


    @Override
    public int getIntValue(int id) {
        switch (id) {
            case 30011:
                return 4;
            case 30010:
                return 3;
        }

        return super.getIntValue(id);
    }

    @Override
    public int getSatelliteType(int prn) {
        // Without the flag from getCustomId, classification stays with the base delegate.
        if(!mIsNeedSatelliteType) {
            return super.getSatelliteType(prn);
        }
        // prn [1,64]
        if (prn > 0 && prn <= 64) {
            return ConstellationType.GPS;
        }
        // prn [65,96]
        if (prn >= 65 && prn <= 96) {
            return ConstellationType.GLONASS;
        }
        // prn [161,197]
        if (prn >= 161 && prn <= 197) {
            return ConstellationType.BEIDOU;
        }
        return ConstellationType.OTHER;

    }

    @Override
    public String getStringValue(int id) {
        String value = null;
        switch (id) {
            // 定制的id，不能为空，并且必须按照本渠道从客户获取的id进行填写
            case 15111:
                value = getCustomId();
                // A null or empty custom ID breaks out so the base delegate supplies the value.
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
                break;
            case 40003:
                value = getDeviceId();
                // Returned even when null, without the base fallback.
                return value;
        }
        return super.getStringValue(id);
    }

    @Override
    public boolean startup() {
        mContext = AppContextHolder.getInstance().getContext();
        return super.startup();
    }

}
