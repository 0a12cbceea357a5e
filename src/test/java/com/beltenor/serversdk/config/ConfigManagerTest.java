package com.beltenor.serversdk.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.beltenor.standin.SvrManagerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = unnamed.AttachedApplication.class)
public class ConfigManagerTest {

    /** J10: the CA adapters read the car config and wait for the service's init through ConfigManager. */
    @Test
    public void carConfigAndInitSuccessComeFromTheConfigService() throws Exception {
        byte[] carConfig = new byte[ConfigConstants.LENGTH_CAR_CONFIG];
        carConfig[3] = 0x06;
        carConfig[31] = 1 << 2;
        SvrManagerStandIn hub = SvrManagerStandIn.install();
        ConfigServiceStandIn service = new ConfigServiceStandIn(carConfig);
        hub.addServer("com.beltenor.config.service", service);
        Context context = RuntimeEnvironment.getApplication();

        ConfigManager manager = ConfigManager.getInstance(context);
        AtomicInteger inits = new AtomicInteger();
        manager.registerListener(inits::incrementAndGet);

        assertArrayEquals(carConfig, manager.getCarConfig());
        assertTrue(manager.isFunctionConfig(31, 2));
        assertFalse(manager.isFunctionConfig(31, 3));
        service.finishInit(context);
        ShadowLooper.idleMainLooper();
        assertEquals(1, inits.get());
    }
}
