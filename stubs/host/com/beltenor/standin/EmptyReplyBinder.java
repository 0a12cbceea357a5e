// Stand-in for the vendor car services that no job reads (air-con, dual screen, online radio,
// upgrade, BT phone, radio, popup, media scanner, network, T-box ...): a binder that answers every
// call with an empty reply, so the calls run and come back with the reader's defaults (0, false,
// null, empty list). publish() puts one under a ServiceManager name.
package com.beltenor.standin;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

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

    /**
     * Publishes an empty-reply service under name. Robolectric's ServiceManager hands out the
     * interface in-process, so each call is answered here with the return type's default.
     */
    public static <T extends IInterface> EmptyReplyBinder publish(String name, Class<T> iface) {
        EmptyReplyBinder binder = new EmptyReplyBinder();
        Object service = Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[]{iface}, (proxy, method, args) -> {
            if (method.getName().equals("asBinder")) {
                return binder;
            }
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "EmptyReply:" + name;
            }
            binder.calls++;
            Class<?> type = method.getReturnType();
            if (type.isPrimitive() && type != void.class) {
                return Array.get(Array.newInstance(type, 1), 0);
            }
            return null;
        });
        ShadowServiceManager.addBinderService(name, iface, iface.cast(service));
        return binder;
    }
}
