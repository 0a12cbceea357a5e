/*
 * Registers this receiver at runtime for the actions that the channel's assemble delegate lists,
 * and hands each delivered intent to ChannelManager. registerActions builds the filter and
 * registers the receiver on the context from AppContextHolder. unregisterActions removes it, so
 * call the two as a pair on the same instance. Failures in either call are logged, not thrown.
 */
package com.autonavi.amapauto.business.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.autonavi.amapauto.business.factory.BaseAssembleDelegateImpl;
import com.autonavi.amapauto.utils.Logger;

import java.util.List;

import unnamed.AppContextHolder;
import unnamed.CarServiceCallback;
import unnamed.ChannelManager;

//自定义动态广播
public class DynamicReceiverReceiver extends BroadcastReceiver {
    private final String logTag = "ChannelCustomReceiver";

    public DynamicReceiverReceiver() {
    }

    /**
     * Actions come only from a callback that is a BaseAssembleDelegateImpl, and null or empty
     * entries are skipped. If the callback has another type or the list is empty, the filter holds
     * no actions and the registration matches no broadcasts.
     */
    public void registerActions () {
        IntentFilter intentFilter = new IntentFilter();
        CarServiceCallback iCarServiceCallback = ChannelManager.getInstance().getCarServiceCallback();
        if (iCarServiceCallback instanceof BaseAssembleDelegateImpl) {
            List<String> receiverActions = ((BaseAssembleDelegateImpl) iCarServiceCallback).getDynamicReceiverActionList();
            if (receiverActions != null && receiverActions.size() > 0) {
                for (String action : receiverActions) {
                    if (!TextUtils.isEmpty(action)) {
                        intentFilter.addAction(action);
                    }
                }
            }
        }
        // SYSTEM_HIGH_PRIORITY puts this receiver ahead of normal-priority receivers for ordered
        // broadcasts.
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        try {
            AppContextHolder.getInstance().getContext().registerReceiver(this, intentFilter);
        } catch (Exception e) {
            Logger.d(logTag, "Exception", e);
        }
    }

    /**
     * Throwable is caught because unregistering a receiver that was never registered, or was
     * already removed, throws IllegalArgumentException.
     */
    public void unregisterActions() {
        try {
            AppContextHolder.getInstance().getContext().unregisterReceiver(this);
        } catch (Throwable e) {

            Logger.e(logTag, "[destroy]unregisterReceiver", e);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            Logger.d(logTag, "[onReceive] context== null || intent == null.");
            return;
        } else {
            Logger.d(logTag, "intent:{?}", intent.getExtras());
            // Every matching intent is forwarded unchanged. Any filtering by action is left to
            // ChannelManager.
            ChannelManager.getInstance().onReceive(context, intent);
        }
    }
}
