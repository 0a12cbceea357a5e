/*
 * Binder plumbing for a one-method callback that reports a connection state as an int. Stub
 * receives calls: onTransact checks the descriptor, reads the int and invokes
 * onBluetoothConnectChange. Proxy sends calls: it writes the same descriptor and int and transacts
 * with the matching code. asInterface chooses between the local object and a Proxy.
 */
package com.beltenor.serversdk.bluetooth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBluetoothConnectChangedListener extends IInterface{
	void onBluetoothConnectChange(int state) throws RemoteException;
	
	abstract class Stub extends Binder implements IBluetoothConnectChangedListener{
		private static final String DESCRIPTOR = "com.beltenor.serversdk.bluetooth.IBluetoothConnectChangedListener";
		/**
		 * Stub.onTransact and Proxy both use this code, so the two must agree for a call to be
		 * dispatched.
		 */
		static final int TRANSACTION_onBluetoothConnectChange = IBinder.FIRST_CALL_TRANSACTION;
		
		public Stub(){
			// Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
			// finds it within the same process.
			attachInterface(this, DESCRIPTOR);
		}
		/**
		 * 同进程时返回本地对象，跨进程时返回Proxy代理
		 * */
		public static IBluetoothConnectChangedListener asInterface(IBinder obj){
			if(obj == null){
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if(iin != null && iin instanceof IBluetoothConnectChangedListener){
				return (IBluetoothConnectChangedListener) iin;
			}
			//返回代理对象
			return new Proxy(obj);
		}
		
		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch(code){
			case INTERFACE_TRANSACTION:{
				reply.writeString(DESCRIPTOR);
				return true;
			}
			
			case TRANSACTION_onBluetoothConnectChange:{
				// Checks the token Proxy wrote with writeInterfaceToken; the int is then read in
				// the order Proxy wrote it.
				data.enforceInterface(DESCRIPTOR);
				int state;
				state = data.readInt();
				onBluetoothConnectChange(state);
				reply.writeNoException();
				return true;
			}
			}
			// Codes not handled above fall to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}
		
		/**
		 * 跨进程调用的代理，通过mRemote.transact()转发调用
		 * */
		static class Proxy implements IBluetoothConnectChangedListener{
			
			private IBinder mRemote;//远端binder
			
			Proxy(IBinder remote) {
				mRemote= remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}
			
			public String getInterfaceDescriptor(){
				return DESCRIPTOR;
			}

			@Override
			public void onBluetoothConnectChange(int state) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(state);
					//把参数和方法编号传给远端，由远端的onTransact()处理
					mRemote.transact(Stub.TRANSACTION_onBluetoothConnectChange, _data, _reply, 0);
					// Rethrows any exception the remote side recorded in place of
					// writeNoException.
					_reply.readException();
				} finally{
					_reply.recycle();
					_data.recycle();
				}
			}
			
		}
	}
}
