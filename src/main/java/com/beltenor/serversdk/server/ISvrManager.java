/*
 * Defines a Binder interface for registering and looking up named services and listeners in
 * whichever process implements Stub. Proxy packs each call into a Parcel: the interface token goes
 * first, then the arguments in a fixed order, and the parcel is sent under one of eight
 * transaction codes. Stub.onTransact checks the token, reads the arguments back in the same order
 * and calls the matching abstract method. Connection listeners travel as binders and become
 * ISvrConnListener objects again on the receiving side. Both sides must agree on codes and
 * argument order, so any change must be made to Proxy and onTransact together.
 */
package com.beltenor.serversdk.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISvrManager extends IInterface {

	abstract void addServer(String svrName, IBinder binder) throws RemoteException;

	abstract void registerSvrListener(String svrName, IBinder binder) throws RemoteException;

	abstract void unregisterSvrListener(String svrName) throws RemoteException;

	abstract void registerSvrConnListener(String svrName, ISvrConnListener l) throws RemoteException;

	abstract void unregisterSvrConnListener(String svrName, ISvrConnListener l) throws RemoteException;

	abstract IBinder getServer(String svrName) throws RemoteException;

    abstract void setStartWelcomeFinsh(boolean finish) throws RemoteException;

    abstract void addServerAndLinkDeath(String msg, String msg1, IBinder binder) throws RemoteException;

    abstract class Stub extends Binder implements ISvrManager {
		private static final String DESCRIPTOR = "com.beltenor.serversdk.server.ISvrManager";
		/**
		 * The codes are offsets from FIRST_CALL_TRANSACTION in declaration order, from +0 for
		 * addServer to +7 for addServerAndLinkDeath; renumbering breaks any peer built with the
		 * old numbers.
		 */
		static final int TRANSACTION_addServer = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_registerSvrListener = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_unregisterSvrListener = (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_registerSvrConnListener = (IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_unregisterSvrConnListener = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_getServer = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_setStartWelcomeFinsh = (IBinder.FIRST_CALL_TRANSACTION + 6);
		static final int TRANSACTION_addServerAndLinkDeath = (IBinder.FIRST_CALL_TRANSACTION + 7);

        public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns null for a null binder and the same object when the binder is a local
		 * ISvrManager. Otherwise it returns a new Proxy that forwards calls over IPC.
		 */
		public static ISvrManager asInterface(IBinder binder) {
			if ((binder == null)) {
				return null;
			}
			IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
			if (((localInterface != null) && (localInterface instanceof ISvrManager))) {
				return ((ISvrManager) localInterface);
			}
			return new ISvrManager.Stub.Proxy(binder);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
				// Answers a descriptor query with DESCRIPTOR, so a remote peer can check which
				// interface this binder implements.
				case INTERFACE_TRANSACTION:
					reply.writeString(DESCRIPTOR);
					return true;
				case TRANSACTION_addServer:
					// enforceInterface rejects a parcel whose leading token does not match
					// DESCRIPTOR; Proxy writes that token first in every call.
					data.enforceInterface(DESCRIPTOR);
					String svrName = data.readString();
					IBinder binder = data.readStrongBinder();
					addServer(svrName, binder);
					reply.writeNoException();
					return true;
				case TRANSACTION_registerSvrListener:
					data.enforceInterface(DESCRIPTOR);
					String svrName0 = data.readString();
					IBinder readStrongBinder = data.readStrongBinder();
					registerSvrListener(svrName0, readStrongBinder);
					reply.writeNoException();
					return true;
				case TRANSACTION_unregisterSvrListener:
					data.enforceInterface(DESCRIPTOR);
					String svrName1 = data.readString();
					unregisterSvrListener(svrName1);
					reply.writeNoException();
					return true;
				case TRANSACTION_registerSvrConnListener:
					data.enforceInterface(DESCRIPTOR);
					String svrName2 = data.readString();
					// The raw binder is wrapped with ISvrConnListener.Stub.asInterface. A
					// same-process listener therefore reaches the implementation unchanged, a
					// remote one arrives as a Proxy, and a null binder gives a null listener.
					ISvrConnListener connListener = ISvrConnListener.Stub.asInterface(data.readStrongBinder());
					registerSvrConnListener(svrName2, connListener);
					reply.writeNoException();
					return true;
				case TRANSACTION_unregisterSvrConnListener:
					data.enforceInterface(DESCRIPTOR);
					String svrName3 = data.readString();
					// The binder is wrapped the same way as on registration, but each remote call
					// builds a new Proxy object. An implementation that matches listeners for
					// removal cannot rely on the identity of that wrapper.
					ISvrConnListener removedConnListener = ISvrConnListener.Stub.asInterface(data.readStrongBinder());
					unregisterSvrConnListener(svrName3, removedConnListener);
					reply.writeNoException();
					return true;
                case TRANSACTION_getServer:
                    data.enforceInterface(DESCRIPTOR);
                    String svrName4 = data.readString();
                    IBinder returnBinder = getServer(svrName4);
                    reply.writeNoException();
                    // The binder is written after writeNoException because Proxy.getServer calls
                    // readException before readStrongBinder; both sides must keep this order.
                    reply.writeStrongBinder(returnBinder);
                    return true;
                case TRANSACTION_setStartWelcomeFinsh:
                    data.enforceInterface(DESCRIPTOR);
                    // Any nonzero int is read as true; Proxy sends 1 or 0.
                    boolean finish = (0 != data.readInt());
                    setStartWelcomeFinsh(finish);
                    reply.writeNoException();
                    return true;
				case TRANSACTION_addServerAndLinkDeath:
					data.enforceInterface(DESCRIPTOR);
					// Two strings are read before the binder, matching the write order in
					// Proxy.addServerAndLinkDeath.
					String msg0 = data.readString();
					String msg1 = data.readString();
					IBinder binder1 = data.readStrongBinder();
					addServerAndLinkDeath(msg0, msg1, binder1);
					reply.writeNoException();
					return true;
                default:
					// Unknown codes go to Binder.onTransact, which returns false for codes it does
					// not handle.
					return super.onTransact(code, data, reply, flags);
			}
		}

		static class Proxy implements ISvrManager {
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
			public void addServer(String svrName, IBinder binder) throws RemoteException {
				// The parcels come from the shared pool and are recycled in finally, so they are
				// returned even when transact or readException throws.
				final Parcel _data = Parcel.obtain();
				final Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(svrName);
					_data.writeStrongBinder(binder);
					// Flags 0 make the call synchronous; readException rethrows any exception the
					// implementation reported in the reply.
					mRemote.transact(TRANSACTION_addServer, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void registerSvrListener(String svrName, IBinder binder) throws RemoteException {
				final Parcel _data = Parcel.obtain();
				final Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(svrName);
					_data.writeStrongBinder(binder);
					mRemote.transact(TRANSACTION_registerSvrListener, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void unregisterSvrListener(String svrName) throws RemoteException {
				final Parcel _data = Parcel.obtain();
				final Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(svrName);
					mRemote.transact(TRANSACTION_unregisterSvrListener, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void registerSvrConnListener(String svrName, ISvrConnListener l) throws RemoteException {
				final Parcel _data = Parcel.obtain();
				final Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(svrName);
					// A null listener is sent as a null binder, which the receiving onTransact
					// turns back into a null listener.
					_data.writeStrongBinder((l != null) ? l.asBinder() : null);
					mRemote.transact(TRANSACTION_registerSvrConnListener, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void unregisterSvrConnListener(String svrName, ISvrConnListener l) throws RemoteException {
				final Parcel _data = Parcel.obtain();
				final Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(svrName);
					_data.writeStrongBinder((l != null) ? l.asBinder() : null);
					mRemote.transact(TRANSACTION_unregisterSvrConnListener, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

            @Override
            public IBinder getServer(String svrName) throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(svrName);
                    mRemote.transact(TRANSACTION_getServer, _data, _reply, 0);
                    _reply.readException();
                    // The binder is read only after readException returns; if the remote side
                    // reported an exception, it propagates and no binder is read.
                    return _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setStartWelcomeFinsh(boolean finish) throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The boolean travels as an int, so it is sent as 1 or 0.
                    _data.writeInt(finish ? 1 : 0);
                    mRemote.transact(TRANSACTION_setStartWelcomeFinsh, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

			@Override
			public void addServerAndLinkDeath(String msg, String msg1, IBinder binder) throws RemoteException {
				final Parcel _data = Parcel.obtain();
				final Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(msg);
					_data.writeString(msg1);
					_data.writeStrongBinder(binder);
					mRemote.transact(TRANSACTION_addServerAndLinkDeath, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}
}
