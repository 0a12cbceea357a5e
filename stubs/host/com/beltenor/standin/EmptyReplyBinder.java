// Stand-in for the vendor car services that no job reads (air-con, car control, radio, upgrade,
// popup, media scanner ...): a binder that answers every call with an empty reply, so the calls
// run and come back with the reader's defaults (0, false, null, empty list).
package com.beltenor.standin;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public class EmptyReplyBinder extends Binder {
    private int calls;

    /** How many calls have reached this service. */
    public int getCalls() {
        return calls;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        calls++;
        if (reply != null) {
            reply.writeNoException();
        }
        return true;
    }
}
