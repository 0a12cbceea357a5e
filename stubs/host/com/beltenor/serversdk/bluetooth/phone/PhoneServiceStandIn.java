// Stand-in for the car's BT phone service ("com.beltenor.bluetooth.phone" on the hub): it holds the
// phone's contact list and answers the contact queries from it. Other calls get an empty reply.
package com.beltenor.serversdk.bluetooth.phone;

import android.os.Parcel;
import android.os.RemoteException;

import com.beltenor.standin.EmptyReplyBinder;

import java.util.List;

public class PhoneServiceStandIn extends EmptyReplyBinder {
    private final List<ContactInfo> contacts;

    public PhoneServiceStandIn(List<ContactInfo> contacts) {
        this.contacts = contacts;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case IPhoneManager.Stub.TRANSACTION_getContacts:
                reply.writeNoException();
                reply.writeTypedList(contacts);
                return true;
            case IPhoneManager.Stub.TRANSACTION_getPhoneBooksSize:
                reply.writeNoException();
                reply.writeInt(contacts.size());
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
