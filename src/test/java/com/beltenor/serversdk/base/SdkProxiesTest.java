/*
 * Checks that each SDK proxy gets its binder from a service hub by name and that one proxy call
 * sends exactly one transaction to it. SvrManagerStandIn.install() puts the hub in place, and
 * serve() registers a fresh EmptyReplyBinder under a name. The test then drives each proxy
 * singleton once and reads the binder's call count. The hub has to be installed before serve()
 * runs, because serve() writes into the field that install() fills.
 */
package com.beltenor.serversdk.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.beltenor.serversdk.bluetooth.BluetoothProxy;
import com.beltenor.serversdk.bluetooth.music.BluetoothMusicProxy;
import com.beltenor.serversdk.interactive.DoubleInteractiveProxy;
import com.beltenor.serversdk.interactive.media.DoubleMediaProxy;
import com.beltenor.serversdk.mediascanner.MediaScannerManagerProxy;
import com.beltenor.serversdk.network.CAVehicleNetworkManager;
import com.beltenor.serversdk.popupwindow.PopupConst;
import com.beltenor.serversdk.popupwindow.PopupWnd;
import com.beltenor.serversdk.radio.RadioManager;
import com.beltenor.serversdk.tbox.TboxManagerProxy;
import com.beltenor.standin.EmptyReplyBinder;
import com.beltenor.standin.SvrManagerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = unnamed.AttachedApplication.class)
public class SdkProxiesTest {

    /**
     * Set by install() at the start of the test; serve() uses it, so calling serve() earlier would
     * throw a NullPointerException.
     */
    private SvrManagerStandIn hub;

    /**
     * Registers a new binder under the given name and returns it, so the test can later read how
     * many calls reached that name.
     */
    private EmptyReplyBinder serve(String name) throws Exception {
        EmptyReplyBinder binder = new EmptyReplyBinder();
        hub.addServer(name, binder);
        return binder;
    }

    /** Each SDK proxy gets its binder from the hub by name and its calls reach the service. */
    @Test
    public void proxiesGetTheirServiceFromTheHubAndTheirCallsReachIt() throws Exception {
        hub = SvrManagerStandIn.install();
        // Every name is served before any proxy is touched, because a proxy may look up its binder
        // on its first call.
        EmptyReplyBinder bt = serve("com.beltenor.bluetooth.server");
        EmptyReplyBinder music = serve("com.beltenor.bluetooth.music");
        EmptyReplyBinder radio = serve("com.beltenor.incallproxy.radio.ACTION_RADIO");
        EmptyReplyBinder scanner = serve("com.beltenor.MEDIA_SCANNER_SERVICE");
        EmptyReplyBinder network = serve("com.beltenor.network.NETWORK_SERVICE");
        EmptyReplyBinder interactive = serve("com.beltenor.double.INTERACTIVE_SERVICE");
        EmptyReplyBinder media = serve("com.beltenor.double.MEDIA_SERVICE");
        EmptyReplyBinder tbox = serve("com.beltenor.tbox.service");
        EmptyReplyBinder popup = serve("com.beltenor.POPUP_SERVICE");
        Context context = RuntimeEnvironment.getApplication();

        // Each proxy call below is expected to send exactly one transaction to its own binder and
        // none to the others.
        BluetoothProxy.getInstance().bluetoothOFF();
        assertEquals(1, bt.getCalls());
        BluetoothMusicProxy.getInstnce().isA2dpPlaying();
        assertEquals(1, music.getCalls());
        RadioManager.getInstance().getBand();
        assertEquals(1, radio.getCalls());
        // The arguments don't matter here; only the one transaction they cause is counted.
        MediaScannerManagerProxy.getInstance().getAllMediaList("uuid", 1L);
        assertEquals(1, scanner.getCalls());
        CAVehicleNetworkManager.getInstance().getFoundationServiceState();
        assertEquals(1, network.getCalls());
        DoubleInteractiveProxy.getInstance().sendNextFileNotify(1);
        assertEquals(1, interactive.getCalls());
        DoubleMediaProxy.getInstance().sendMediaAlbumPath(1, "song", "/img");
        assertEquals(1, media.getCalls());
        TboxManagerProxy.getInstance().getHardWareVersion();
        assertEquals(1, tbox.getCalls());
        // The popup goes through the hub too: building and showing the window sends one call to
        // the popup binder.
        PopupWnd.makeWindow(context, new View(context), new WindowManager.LayoutParams(), PopupConst.Level.NORMAL).show();
        assertEquals(1, popup.getCalls());
    }
}
