/*
 * Runs the adapter for Build.ID M8.C5 and channel C04010001039 against service objects registered
 * in the hub that SvrManagerStandIn.install() returns. Each test first resets the car clients, so
 * singletons left by earlier tests don't keep a client bound to a missing service. The first test
 * registers the config and phone services before handOver. The second registers the config service
 * only after handOver and after a screen request, to show that the instrument screen is held back
 * until the config is read. tearDown clears the channel.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.autonavi.amapauto.business.factory.AdapterChannel;
import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.user.UserPhone;
import com.autonavi.extscreen.dto.PresentationConfig;
import com.beltenor.serversdk.bluetooth.phone.ContactInfo;
import com.beltenor.serversdk.bluetooth.phone.PhoneServiceStandIn;
import com.beltenor.serversdk.config.ConfigServiceStandIn;
import com.beltenor.standin.SvrManagerStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import standin.engine.ShadowMultiScreenNative;
import unnamed.MultiScreenManager;

/** The CD569 autonomous head unit (Build.ID M8.C5): the adapter reads the car's config and BT phone services. */
@RunWith(RobolectricTestRunner.class)
public class CarConfigAdapterTest {

    @After
    public void tearDown() {
        AdapterChannel.clear();
    }

    /** Through serversdk: the engine's channel id follows the car's ADAS config; trip sharing gets the phone's contacts. */
    @Test
    public void channelIdFromCarConfigAndContactsFromThePhone() throws Exception {
        AdapterChannel.newCarClients();
        byte[] carConfig = new byte[66];
        // Bit 3 of byte 31 is the only non-zero config byte; with it set, the id read back under
        // 15111 becomes C04010229047 instead of the handed-over C04010001039.
        carConfig[31] = 1 << 3;
        // Both services are added before handOver, so the adapter finds them when it connects.
        SvrManagerStandIn hub = SvrManagerStandIn.install();
        hub.addServer("com.beltenor.config.service", new ConfigServiceStandIn(carConfig));
        hub.addServer("com.beltenor.bluetooth.phone", new PhoneServiceStandIn(Arrays.asList(
                new ContactInfo("Anna", Arrays.asList("10086", "10010")))));
        ShadowBuild.setId("M8.C5.0");
        AdapterChannel.handOver("C04010001039");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("C04010229047", AndroidAdapterConfiger.jniGetStringValue(15111));
        // The one contact has two numbers, yet the result is one UserPhone carrying only the first
        // number, 10086.
        UserPhone[] phones = GAdaAndroid.getTravelSharePhoneAddress();
        assertEquals(1, phones.length);
        assertEquals("Anna", phones[0].getName());
        assertEquals("10086", phones[0].getPhone());
    }

    /** Through serversdk: the engine's instrument screen waits until the car's config service has read the config, which opens it. */
    @Test
    public void instrumentScreenWaitsForTheCarsConfig() throws Exception {
        AdapterChannel.newCarClients();
        SvrManagerStandIn hub = SvrManagerStandIn.install();
        ShadowBuild.setId("M8.C5.0");
        AdapterChannel.handOver("C04010001039");
        // Called after handOver but before the screen request, so the singleton's fields hold
        // freshly constructed values when the request arrives.
        MultiScreenManager screens = newProcessMultiScreenManager();
        PresentationConfig config = new PresentationConfig();
        config.deviceId = 1001;
        config.renderType = 6;

        ShadowMultiScreenNative.askForScreen(config);
        // No config service exists yet, so the request for device 1001 must not create a screen.
        assertNull(screens.findScreen(1001));
        byte[] carConfig = new byte[66];
        // Sets bits 1 and 2 of byte 3 (value 6).
        carConfig[3] = 3 << 1;
        ConfigServiceStandIn service = new ConfigServiceStandIn(carConfig);
        hub.addServer("com.beltenor.config.service", service);
        // finishInit marks the config as read; the idle that follows runs the screen creation that
        // was held back.
        service.finishInit(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(screens.findScreen(1001));
    }

    /** A new process builds the screen manager afresh; the singleton outlives Robolectric's application. */
    private static MultiScreenManager newProcessMultiScreenManager() throws Exception {
        // Builds an instance through the constructor, which ReflectionHelpers can call even when
        // it is private, and copies every non-static field onto the singleton, so callers of
        // getInstance keep the same object but lose the state left by earlier tests.
        MultiScreenManager fresh = org.robolectric.util.ReflectionHelpers.callConstructor(MultiScreenManager.class);
        for (Field field : MultiScreenManager.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(MultiScreenManager.getInstance(), field.get(fresh));
            }
        }
        return MultiScreenManager.getInstance();
    }
}
