/*
 * Defines a Binder interface with a single callback, onSvrConnStatusChanged, which carries a
 * connection flag between processes. Stub is the receiving side. Its asInterface returns the local
 * Stub when the binder lives in the same process and a Proxy otherwise, and its onTransact decodes
 * incoming calls. Proxy is the sending side: it writes the interface token and then the flag as an
 * int, which Stub reads back in the same order.
 */
package com.beltenor.serversdk.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISvrConnListener extends IInterface {

	abstract void onSvrConnStatusChanged(boolean isConnected) throws RemoteException;

	abstract class Stub extends Binder implements ISvrConnListener {
		private static final String DESCRIPTOR = "com.beltenor.serversdk.server.ISvrConnListener";
		static final int TRANSACTION_onSvrConnStatusChanged = (IBinder.FIRST_CALL_TRANSACTION + 0);

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static ISvrConnListener asInterface(IBinder binder) {
			if ((binder == null)) {
				return null;
			}
			IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
			if (((localInterface != null) && (localInterface instanceof ISvrConnListener))) {
				return ((ISvrConnListener) localInterface);
			}
			return new ISvrConnListener.Stub.Proxy(binder);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
				case INTERFACE_TRANSACTION:
					reply.writeString(DESCRIPTOR);
					return true;
				case TRANSACTION_onSvrConnStatusChanged:
					data.enforceInterface(DESCRIPTOR);
					// Any nonzero int counts as true; Proxy only ever sends 1 or 0.
					boolean isConnected = (data.readInt() != 0);
					onSvrConnStatusChanged(isConnected);
					reply.writeNoException();
					return true;
				default:
					return super.onTransact(code, data, reply, flags);
			}
		}

		static class Proxy implements ISvrConnListener {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void onSvrConnStatusChanged(boolean isConnected) throws RemoteException {
				final Parcel _data = Parcel.obtain();
				final Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(isConnected ? 1 : 0);
					// Flags 0 make the call synchronous, so the sender blocks until the listener
					// returns; readException then rethrows any exception the receiving side
					// reported.
					mRemote.transact(TRANSACTION_onSvrConnStatusChanged, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

	}
}
