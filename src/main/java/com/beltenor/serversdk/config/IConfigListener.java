/*
 * Defines a binder callback with a single method, onInitSuccess, in the usual AIDL shape. Stub is
 * the receiving side that a service calls into, and Proxy is the sending side that packs the call
 * into a Parcel. asInterface chooses between the two, and both sides must agree on the descriptor
 * string and on TRANSACTION_onInitSuccess.
 */
package com.beltenor.serversdk.config;

public interface IConfigListener extends android.os.IInterface
{
/** Local-side IPC implementation stub class. */
public static abstract class Stub extends android.os.Binder implements com.beltenor.serversdk.config.IConfigListener
{
private static final java.lang.String DESCRIPTOR = "com.beltenor.serversdk.config.IConfigListener";
/** Construct the stub at attach it to the interface. */
public Stub()
{
this.attachInterface(this, DESCRIPTOR);
}
/**
 * Cast an IBinder object into an com.beltenor.serversdk.config.IConfigListener interface,
 * generating a proxy if needed.
 */
public static com.beltenor.serversdk.config.IConfigListener asInterface(android.os.IBinder obj)
{
if ((obj==null)) {
return null;
}
// In the same process the Stub itself is returned and called directly, with no parceling.
android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
if (((iin!=null)&&(iin instanceof com.beltenor.serversdk.config.IConfigListener))) {
return ((com.beltenor.serversdk.config.IConfigListener)iin);
}
return new com.beltenor.serversdk.config.IConfigListener.Stub.Proxy(obj);
}
@Override public android.os.IBinder asBinder()
{
return this;
}
@Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
{
switch (code)
{
case INTERFACE_TRANSACTION:
{
reply.writeString(DESCRIPTOR);
return true;
}
case TRANSACTION_onInitSuccess:
{
// enforceInterface rejects a parcel whose token is not this descriptor before the method runs.
data.enforceInterface(DESCRIPTOR);
this.onInitSuccess();
reply.writeNoException();
return true;
}
}
// Codes not handled here go to the default Binder handling.
return super.onTransact(code, data, reply, flags);
}
static class Proxy implements com.beltenor.serversdk.config.IConfigListener
{
private android.os.IBinder mRemote;
Proxy(android.os.IBinder remote)
{
mRemote = remote;
}
@Override public android.os.IBinder asBinder()
{
return mRemote;
}
public java.lang.String getInterfaceDescriptor()
{
return DESCRIPTOR;
}
@Override public void onInitSuccess() throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
android.os.Parcel _reply = android.os.Parcel.obtain();
try {
_data.writeInterfaceToken(DESCRIPTOR);
// Flags 0 makes the call synchronous: the caller blocks until the receiver's onInitSuccess
// returns, and readException rethrows any exception the receiver wrote back.
mRemote.transact(Stub.TRANSACTION_onInitSuccess, _data, _reply, 0);
_reply.readException();
}
finally {
// Both parcels are recycled even when transact throws.
_reply.recycle();
_data.recycle();
}
}
}
static final int TRANSACTION_onInitSuccess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
}
public void onInitSuccess() throws android.os.RemoteException;
}
