/*
 * Checks which adapter handOver registers for a table of channel, Build.ID and Build.DEVICE
 * values, and for some rows also the channel id read back under 15111. Each row sets the build
 * fields, hands over, compares the adapter's simple class name and clears the channel, so no row
 * leaks into the next.
 */
package com.autonavi.amapauto.business.factory;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import unnamed.CarServiceCallback;

@RunWith(RobolectricTestRunner.class)
public class AdapterSelectionTest {

    @After
    public void tearDown() {
        AdapterChannel.clear();
    }

    /**
     * A null customId skips the 15111 check; the failure message names the three inputs of the
     * row.
     */
    private static void assertPicked(String channel, String buildId, String device, String adapter, String customId) {
        ShadowBuild.setId(buildId);
        ShadowBuild.setDevice(device);
        CarServiceCallback picked = AdapterChannel.handOver(channel);
        assertEquals(channel + " " + buildId + " " + device, adapter, picked.getClass().getSimpleName());
        if (customId != null) {
            assertEquals(customId, AndroidAdapterConfiger.jniGetStringValue(15111));
        }
        AdapterChannel.clear();
    }

    /** The channel at engine init, then Build.ID / Build.DEVICE, choose the adapter the engine then asks. */
    @Test
    public void engineInitChoosesTheAdapterForTheChannelAndDevice() {
        // An unknown channel gets the base delegate and reads back its own channel.
        assertPicked("C09999999999", "X", "generic", "BasePreassembleDelegateImpl", "C09999999999");
        assertPicked("C04010001039", "S1.11.0", "generic", "S111PlusInteractionImpl", null);
        assertPicked("C04010001039", "S3.02.1", "generic", "S302PlusInteractionImpl", null);
        assertPicked("C04010229001", "8X.S1.0", "generic", "WutongS111MCAInteractionImpl", null);
        // The handed-over C04010001323 reads back as C04010229033.
        assertPicked("C04010001323", "T7.S1.0", "generic", "S111_AUTONOMOUS_InteractionImpl", "C04010229033");
        assertPicked("C04010001039", "P2.01.3", "generic", "P201InteractionImpl", null);
        assertPicked("C04010001039", "20.2D.1", "generic", "SF_S202ICAInteractionImpl", null);
        assertPicked("C04010001039", "ZZ.ZZ.0", "generic", "DebugAlneVexInteractionImpl", null);
        // Same channel and build id; only Build.DEVICE GS11 versus generic decides between the two
        // Chery adapters.
        assertPicked("C04010241010", "X", "GS11", "CheryGS11_InteractionImpl", null);
        assertPicked("C04010241010", "X", "generic", "CheryFX11_InteractionImpl", null);
        assertPicked("C04010268004", "J.V.S4.1", "generic", "JiangHuaiBaseAdapterImpl", "C04010268004");
        // Changing the Build.ID from J.V.S4.1 to J.V.iA432.1 changes both the adapter and the
        // read-back channel.
        assertPicked("C04010268004", "J.V.iA432.1", "generic", "JiangHuaiIA432Impl", "C04010268013");
        assertPicked("C04010268005", "JAC_S432", "generic", "JiangHuaiS432Impl", "C04010268015");
    }
}
