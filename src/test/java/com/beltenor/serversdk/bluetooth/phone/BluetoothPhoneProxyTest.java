package com.beltenor.serversdk.bluetooth.phone;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.beltenor.standin.SvrManagerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = unnamed.AttachedApplication.class)
public class BluetoothPhoneProxyTest {

    /** J11: trip sharing reads the phone's contacts through the BT phone proxy. */
    @Test
    public void contactsComeFromThePhoneService() throws Exception {
        SvrManagerStandIn hub = SvrManagerStandIn.install();
        hub.addServer("com.beltenor.bluetooth.phone", new PhoneServiceStandIn(Arrays.asList(
                new ContactInfo("Anna", Arrays.asList("10086", "10010")),
                new ContactInfo("Ben", Collections.<String>emptyList()))));

        List<ContactInfo> contacts = BluetoothPhoneProxy.getInstance().getContacts();

        assertEquals(2, contacts.size());
        assertEquals("Anna", contacts.get(0).getName());
        assertEquals(Arrays.asList("10086", "10010"), contacts.get(0).getAllNumber());
        assertEquals("Ben", contacts.get(1).getName());
    }
}
