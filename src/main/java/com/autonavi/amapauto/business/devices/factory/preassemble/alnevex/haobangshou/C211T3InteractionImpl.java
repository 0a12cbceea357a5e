/*
 * Channel adapter on the newer in-car base that changes only boolean key 10001. For that key it
 * tries to open an external Wi-Fi settings activity and returns true; on any exception it logs the
 * error and returns the base class answer. All other keys and start-up pass straight to
 * NewIncallBaseAdapterImpl.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.haobangshou;

import android.content.Intent;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010229032")
public class C211T3InteractionImpl extends NewIncallBaseAdapterImpl {
    private static final String TAG = "C211T3InteractionImpl";

    @Override
    public String getExtenalCustomId() {
        return "C04010229032";
    }

    @Override
    public int getIntValue(int key) {
        return super.getIntValue(key);
    }

    @Override
    public String getStringValue(int key) {
        return super.getStringValue(key);
    }

    @Override
    public boolean getBooleanValue(int key) {
        // Every boolean query is logged with its key before dispatch.
        Logger.d(TAG, "getBooleanValue key={?}", key);
        switch (key) {
            case 10001:
                try {
                    Intent intent = new Intent("coagent.settings.WIFI_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    return true;
                } catch (Exception ex) {
                    Logger.e(TAG, "SHOW_NETWORK_SETTING Exception:", ex);
                    return super.getBooleanValue(key);
                }
        }
        return super.getBooleanValue(key);
    }


    @Override
    public void doStartUp() {
        super.doStartUp();
    }

}
