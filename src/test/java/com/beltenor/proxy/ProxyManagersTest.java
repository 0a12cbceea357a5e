/*
 * Checks the car-service manager singletons against binders published under their service names.
 * Each test publishes an EmptyReplyBinder, drives a manager, and reads the binder's call count to
 * see which transactions arrived. The second test publishes only after the manager's first call,
 * so both the fallback answer and the later bind show. The third test feeds the air-condition
 * callback directly to check listener removal during dispatch. The managers are singletons that
 * outlive a test, so a test republishes whatever binder it relies on.
 */
package com.beltenor.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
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
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * AttachedApplication hands the application to AppContextHolder when it is attached, so managers
 * that reach the context through that holder find it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = unnamed.AttachedApplication.class)
public class ProxyManagersTest {

    /** Each car-service manager binds its service by name and its calls reach it. */
    @Test
    public void managersBindTheirServiceAndTheirCallsReachIt() {
        Context context = RuntimeEnvironment.getApplication();
        // Each binder is published before its manager's first call, so the manager binds on that
        // call instead of answering a fallback.
        EmptyReplyBinder ac = EmptyReplyBinder.publish(AirConditionManager.SERVICE_NAME_AC, IAirConditionInterface.class);
        EmptyReplyBinder dual = EmptyReplyBinder.publish("com.carui._dualinter_ui_service", IDualInteractiveInterface.class);
        EmptyReplyBinder radio = EmptyReplyBinder.publish(OnlineManager.RADIO_SERVICE_NAME, IOnlineRadioService.class);
        EmptyReplyBinder phone = EmptyReplyBinder.publish(BtPhoneManager.SERVICE_NAME_BT_PHONE, IBtPhoneService.class);
        EmptyReplyBinder network = EmptyReplyBinder.publish(VehicleNetworkManager.SERVICE_NAME_VEHICLE_NETWORK, IVehicleNetworkInterface.class);

        // Binding registers the callback with the service.
        AirConditionManager.getInstance().gotoACSetting();
        // Two calls, one for registering the callback and one for gotoACSetting.
        assertEquals(2, ac.getCalls());
        DualInteractiveManager.getInstance().getAutoFullScreen();
        // One call: this manager's bind sends nothing before getAutoFullScreen.
        assertEquals(1, dual.getCalls());
        OnlineManager.getInstance(context).getCurrentRadioInfo();
        assertEquals(1, radio.getCalls());
        BtPhoneManager.getInstance().setAudioInHost(true);
        // Two, as with the air-condition manager: a registration and then setAudioInHost.
        assertEquals(2, phone.getCalls());
        VehicleNetworkManager.getInstance().showAutoDismissDialogWithStatus("1");
        assertEquals(1, network.getCalls());
    }

    /** A manager whose service is not up yet answers its fallback and binds once the service appears. */
    @Test
    public void managerBindsWhenItsServiceAppearsLater() {
        UpgradeManager manager = UpgradeManager.getInstance(RuntimeEnvironment.getApplication());
        // No binder is published under this service's name yet, so the manager answers -1 without
        // reaching any service.
        assertEquals(-1, manager.getUpdateFlag());

        EmptyReplyBinder update = EmptyReplyBinder.publish("com.carui.update.ui_service", IUpdateInterface.class);
        // Advances the main looper's clock by two seconds, so a bind attempt scheduled within that
        // time runs after the binder has appeared.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // 0 instead of the earlier -1 shows the answer now comes from the bound binder.
        assertEquals(0, manager.getUpdateFlag());
        assertTrue(update.getCalls() > 0);
    }

    /** A listener that removes itself inside an event leaves the others and the next events alone. */
    @Test
    public void listenerRemovingItselfInAnAirConditionEventKeepsEventsComing() throws Exception {
        // Published again so this test doesn't depend on the first test having run before it.
        EmptyReplyBinder.publish(AirConditionManager.SERVICE_NAME_AC, IAirConditionInterface.class);
        AirConditionManager manager = AirConditionManager.getInstance();
        // Two counts are expected, one for each event, both from the counting listener.
        CountDownLatch events = new CountDownLatch(2);
        AirConditionManager.IAirConditionListener counting = new AirConditionManager.SimpleAirConditionListener() {
            @Override
            public void onACStateChanged(boolean newState, boolean isFromCar) {
                events.countDown();
            }
        };
        manager.addListener(counting);
        // This listener removes itself during the first event. If removal during dispatch broke
        // the loop, or dropped the other listener, the latch would not reach zero.
        manager.addListener(new AirConditionManager.SimpleAirConditionListener() {
            @Override
            public void onACStateChanged(boolean newState, boolean isFromCar) {
                manager.removeListener(this);
            }
        });
        manager.getCallback().onACStateChanged(true, true);
        manager.getCallback().onACStateChanged(false, true);
        // The latch wait allows for events delivered on another thread; 5 seconds bounds the wait.
        assertTrue(events.await(5, TimeUnit.SECONDS));
        // The manager singleton outlives the test, so the counting listener is removed to keep it
        // out of later events.
        manager.removeListener(counting);
    }
}
