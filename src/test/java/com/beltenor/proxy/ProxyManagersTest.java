package com.beltenor.proxy;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.beltenor.apps.radio.service.IOnlineRadioService;
import com.beltenor.proxy.ac.AirConditionManager;
import com.beltenor.proxy.ac.IAirConditionInterface;
import com.beltenor.proxy.binder.service.IUpdateInterface;
import com.beltenor.proxy.bt.BtPhoneManager;
import com.beltenor.proxy.bt.IBtPhoneService;
import com.beltenor.proxy.dualinteractive.DualInteractiveManager;
import com.beltenor.proxy.dualinteractive.IDualInteractiveInterface;
import com.beltenor.proxy.dualinteractive.OnlineManager;
import com.beltenor.proxy.update.UpgradeManager;
import com.beltenor.proxy.binder.service.IVehicleNetworkInterface;
import com.beltenor.standin.EmptyReplyBinder;
import com.beltenor.vehicle.proxy.VehicleNetworkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProxyManagersTest {

    /** J20: each car-service manager binds its service by name and its calls reach it. */
    @Test
    public void managersBindTheirServiceAndTheirCallsReachIt() {
        Context context = RuntimeEnvironment.getApplication();
        EmptyReplyBinder ac = EmptyReplyBinder.publish(AirConditionManager.SERVICE_NAME_AC, IAirConditionInterface.class);
        EmptyReplyBinder dual = EmptyReplyBinder.publish("com.carui._dualinter_ui_service", IDualInteractiveInterface.class);
        EmptyReplyBinder radio = EmptyReplyBinder.publish(OnlineManager.RADIO_SERVICE_NAME, IOnlineRadioService.class);
        EmptyReplyBinder update = EmptyReplyBinder.publish("com.carui.update.ui_service", IUpdateInterface.class);
        EmptyReplyBinder phone = EmptyReplyBinder.publish(BtPhoneManager.SERVICE_NAME_BT_PHONE, IBtPhoneService.class);
        EmptyReplyBinder network = EmptyReplyBinder.publish(VehicleNetworkManager.SERVICE_NAME_VEHICLE_NETWORK, IVehicleNetworkInterface.class);

        // Binding registers the callback with the service.
        AirConditionManager.getInstance().gotoACSetting();
        assertEquals(2, ac.getCalls());
        DualInteractiveManager.getInstance().getAutoFullScreen();
        assertEquals(1, dual.getCalls());
        OnlineManager.getInstance(context).getCurrentRadioInfo();
        assertEquals(1, radio.getCalls());
        UpgradeManager.getInstance(context).getUpdateFlag();
        assertEquals(1, update.getCalls());
        BtPhoneManager.getInstance().setAudioInHost(true);
        assertEquals(2, phone.getCalls());
        VehicleNetworkManager.getInstance().showAutoDismissDialogWithStatus("1");
        assertEquals(1, network.getCalls());
    }
}
