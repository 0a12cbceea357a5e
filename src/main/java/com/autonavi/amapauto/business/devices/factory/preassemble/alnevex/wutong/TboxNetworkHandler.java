/*
 * Runs on the looper the manager supplies and turns the manager's payload-free messages into
 * native updates. Message 3 rechecks the data link and either reports no network or asks the tbox
 * for WAN info. Messages 4 and 5 push the manager's current network type and signal level to
 * native code.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.wutong;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.utils.AutoNetworkUtil;
import com.autonavi.amapauto.utils.Logger;
import com.beltenor.wt.rpc.TboxManager;

import unnamed.AppContextHolder;

class TboxNetworkHandler extends Handler {
    final TboxNetworkManager manager;

    TboxNetworkHandler(TboxNetworkManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Messages carry only this code; values are read from the manager's fields when the
        // message runs, so two quick changes deliver the latest value twice.
        int i = message.what;
        if (i != 3) {
            if (i != 4) {
                if (i != 5) {
                    return;
                }
                // While Wi-Fi is connected, tbox signal and type updates are not forwarded.
                if (!AutoNetworkUtil.isWifiConnect(AppContextHolder.getInstance().getContext())) {
                    Logger.d("TboxNetworkManager", "====tbox getNetSignalStrength signalStrength = {?}", Integer.valueOf(this.manager.mSignalStrength));
                    GAdaAndroid.nativeSetSignalLevel(this.manager.mSignalStrength);
                    return;
                }
                return;
            } else if (!AutoNetworkUtil.isWifiConnect(AppContextHolder.getInstance().getContext())) {
                Logger.d("TboxNetworkManager", "====tbox handleNetType mNetWorkType = {?}", Integer.valueOf(this.manager.mNetWorkType));
                GAdaAndroid.nativeSetNetWorkState(this.manager.mNetWorkType);
                return;
            } else {
                return;
            }
        }
        // The link is down, so type 0 and level 0 go through the manager, which posts messages 4
        // and 5 only if these differ from the stored values.
        if (!this.manager.isTboxDataConnect()) {
            this.manager.handleNetType(0);
            this.manager.getNetSignalStrength(0);
            return;
        }
        // The link is up; the reply reaches the manager's WAN callback, which updates type and
        // level.
        TboxManager.getInstance().getWanInfo(this.manager.mINetworkCallBack);
    }
}
