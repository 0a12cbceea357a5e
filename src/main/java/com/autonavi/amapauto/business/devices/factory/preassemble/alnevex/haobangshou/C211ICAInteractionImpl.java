/*
 * Channel adapter on the newer in-car base that answers a few integer and boolean keys itself and
 * passes every other key to NewIncallBaseAdapterImpl. Boolean key 10001 launches an external Wi-Fi
 * settings activity and returns true. If that launch fails, key 10001 and key 10031 both answer
 * from the mobile network switch reader, giving true when the switch is off.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.haobangshou;

import android.content.Intent;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.MobileNetworkSwitchReader;

@ChannelAnnotation("C04010229031")
public class C211ICAInteractionImpl extends NewIncallBaseAdapterImpl {
    private static final String TAG = "C211ICAInteractionImpl";

    @Override
    public String getExtenalCustomId() {
        return "C04010229031";
    }

    @Override
    public int getIntValue(int key) {
        switch (key) {
            // Key 30004 is fixed at 80 here; every other integer key comes from the base class.
            case 30004:
                return 80;
            default:
                return super.getIntValue(key);
        }
    }

    @Override
    public String getStringValue(int key) {
        return super.getStringValue(key);
    }

    @Override
    public boolean getBooleanValue(int key) {
        switch (key){
            case 10001:
                try {
                    Intent intent = new Intent("coagent.settings.WIFI_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    return true;
                } catch (Exception ex) {
                    Logger.e(TAG, "SHOW_NETWORK_SETTING Exception:", ex);
                }
                // on failure, answer from the mobile network switch state
                break;
            // Key 10002 is always true and never reads the switch.
            case 10002:
                return true;
            case 10031:
                break;
            default:
                return super.getBooleanValue(key);
        }
        // Reached only for key 10031 or a failed 10001 launch; the result is the inverse of the
        // switch state, so a switch that is on gives false.
        boolean mobileNetworkSwitch = MobileNetworkSwitchReader.getInstance().isMobileNetworkSwitchOn();
        Logger.d(TAG,"[getBooleanValue]mobileNetworkSwitch:{?}", mobileNetworkSwitch);
        if (!mobileNetworkSwitch){
            return true;
        }
        return false;
    }


    @Override
    public void doStartUp() {
        super.doStartUp();
    }

}
