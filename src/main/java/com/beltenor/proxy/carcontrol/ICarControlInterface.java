/*
 * Defines a Binder IPC contract for car-control commands and queries, with a Stub that the service
 * extends and a Proxy that callers use to reach the service in another process. A Proxy call
 * writes the interface token and its arguments into a Parcel, sends the Parcel under a fixed
 * transaction code, then reads the exception status and any result from the reply. Stub.onTransact
 * does the reverse: it checks the token, reads the arguments in the same order, calls the matching
 * abstract method, and writes the status and result. Stub.asInterface chooses between the two,
 * returning the service object itself when it lives in the caller's process. Both sides share the
 * TRANSACTION_ constants and the descriptor string, so a change to either must be made on both
 * sides.
 */
package com.beltenor.proxy.carcontrol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because, through the Proxy, each call is a synchronous
 * cross-process transaction that can fail when the service process dies or the transaction cannot
 * be delivered.
 */
public abstract interface ICarControlInterface
  extends IInterface
{
  /**
   * On the wire the id byte comes before the payload array; a null payload is sent and received as
   * null.
   */
  public abstract void bindingBtUser(byte id, byte[] payload)
    throws RemoteException;
  
  public abstract void bindingKey(byte key, byte value)
    throws RemoteException;
  
  /**
   * Like every void get method here, this returns no value to the caller; through the Proxy, the
   * caller only learns whether the service threw an exception.
   */
  public abstract void getBrakeState()
    throws RemoteException;
  
  public abstract void getCarLampFailureStste()
    throws RemoteException;
  
  /**
   * May return null; the Stub then writes a 0 flag instead of an object, and the Proxy returns
   * null instead of building a CarLightInfo.
   */
  public abstract CarLightInfo getCarLightInfo()
    throws RemoteException;
  
  /**
   * Same null handling as getCarLightInfo: a 0 flag in the reply becomes null on the caller's
   * side.
   */
  public abstract CarWindowInfo getCarWindowInfo()
    throws RemoteException;
  
  /**
   * The device id goes out as an int, and the service's int result comes back unchanged after the
   * exception header.
   */
  public abstract int getDeviceSwitch(int device)
    throws RemoteException;
  
  public abstract void getFuelState()
    throws RemoteException;
  
  /**
   * One of only three methods that return an int the caller can read; the value follows the
   * no-exception header in the reply.
   */
  public abstract int getGear()
    throws RemoteException;
  
  public abstract void getGearState()
    throws RemoteException;
  
  public abstract void getHandBrakeState()
    throws RemoteException;
  
  public abstract void getKeyPosition()
    throws RemoteException;
  
  public abstract void getSafetyBeltState()
    throws RemoteException;
  
  /**
   * The callback travels as a strong binder, so the service receives a binder that reaches the
   * caller's live object, not a copy of it; a null callback is sent as a null binder.
   */
  public abstract void registerCallBack(ICarControlCallBack callBack)
    throws RemoteException;
  
  /**
   * values may be null or empty, and the Parcel keeps the two cases apart, so the service can tell
   * which one was sent.
   */
  public abstract void setAtmosphereDecompression(byte[] values)
    throws RemoteException;
  
  public abstract void setAtmosphereMode(byte mode)
    throws RemoteException;
  
  public abstract void setAtmosphereRefreshing(byte value)
    throws RemoteException;
  
  /**
   * Booleans in this interface travel as ints, 1 for true and 0 for false, and the Stub reads any
   * nonzero int as true.
   */
  public abstract void setAtmosphereSwitch(boolean on)
    throws RemoteException;
  
  public abstract void setAutomaticParkSwitch(boolean on)
    throws RemoteException;
  
  public abstract void setBluetoothKey(byte key)
    throws RemoteException;
  
  public abstract void setCarBackDoorControl(boolean open)
    throws RemoteException;
  
  public abstract void setCarLightSwitch(int light, boolean on)
    throws RemoteException;
  
  public abstract void setCarWindowControl(int window, int action)
    throws RemoteException;
  
  /**
   * value is sent with writeFloat and read with readFloat, so fractional values arrive intact.
   */
  public abstract void setCruiseControl(int mode, float value)
    throws RemoteException;
  
  public abstract void setDVRControl(int command)
    throws RemoteException;
  
  public abstract void setDeviceControl(byte device, byte command)
    throws RemoteException;
  
  public abstract void setDeviceSwitchControl(int device, boolean on)
    throws RemoteException;
  
  public abstract void setHeadLightSwitch(byte state)
    throws RemoteException;
  
  public abstract void setRhythmEnterSwitch(byte state)
    throws RemoteException;
  
  public abstract void setRhythmMode(byte mode)
    throws RemoteException;
  
  public abstract void setRhythmPlaySwitch(byte state)
    throws RemoteException;
  
  public abstract void setSceneMode(int scene, boolean on)
    throws RemoteException;
  
  public abstract void setVoiceCruiseControl(byte command)
    throws RemoteException;
  
  public abstract void setVoiceCruiseDistance(byte distance)
    throws RemoteException;
  
  /**
   * Base class for the service side: a subclass implements the abstract methods, and onTransact
   * turns each incoming transaction into a call on one of them. Because Stub is itself a Binder,
   * an instance can be handed out as the IBinder that clients pass to asInterface.
   */
  public static abstract class Stub
    extends Binder
    implements ICarControlInterface
  {
    /**
     * The same text appears as a literal in the constructor, in asInterface, in every
     * enforceInterface call and in every Proxy token write, so renaming it means changing all of
     * them together; if they disagree, enforceInterface throws SecurityException.
     */
    private static final String DESCRIPTOR = "com.beltenor.proxy.carcontrol.ICarControlInterface";
    /**
     * Each method has its own code, 1 through 34, with no gaps or repeats; the numbering starts at
     * IBinder.FIRST_CALL_TRANSACTION, which is 1. The Proxy sends these constants and the Stub
     * dispatches on them, so renumbering one changes which method a peer still using the old
     * number reaches.
     */
    static final int TRANSACTION_bindingBtUser = 34;
    static final int TRANSACTION_bindingKey = 33;
    static final int TRANSACTION_getBrakeState = 17;
    static final int TRANSACTION_getCarLampFailureStste = 22;
    static final int TRANSACTION_getCarLightInfo = 9;
    static final int TRANSACTION_getCarWindowInfo = 8;
    static final int TRANSACTION_getDeviceSwitch = 11;
    static final int TRANSACTION_getFuelState = 16;
    static final int TRANSACTION_getGear = 32;
    static final int TRANSACTION_getGearState = 20;
    static final int TRANSACTION_getHandBrakeState = 21;
    static final int TRANSACTION_getKeyPosition = 19;
    static final int TRANSACTION_getSafetyBeltState = 18;
    static final int TRANSACTION_registerCallBack = 1;
    static final int TRANSACTION_setAtmosphereDecompression = 27;
    static final int TRANSACTION_setAtmosphereMode = 25;
    static final int TRANSACTION_setAtmosphereRefreshing = 26;
    static final int TRANSACTION_setAtmosphereSwitch = 24;
    static final int TRANSACTION_setAutomaticParkSwitch = 13;
    static final int TRANSACTION_setBluetoothKey = 31;
    static final int TRANSACTION_setCarBackDoorControl = 5;
    static final int TRANSACTION_setCarLightSwitch = 3;
    static final int TRANSACTION_setCarWindowControl = 4;
    static final int TRANSACTION_setCruiseControl = 15;
    static final int TRANSACTION_setDVRControl = 12;
    static final int TRANSACTION_setDeviceControl = 14;
    static final int TRANSACTION_setDeviceSwitchControl = 10;
    static final int TRANSACTION_setHeadLightSwitch = 2;
    static final int TRANSACTION_setRhythmEnterSwitch = 28;
    static final int TRANSACTION_setRhythmMode = 30;
    static final int TRANSACTION_setRhythmPlaySwitch = 29;
    static final int TRANSACTION_setSceneMode = 23;
    static final int TRANSACTION_setVoiceCruiseControl = 7;
    static final int TRANSACTION_setVoiceCruiseDistance = 6;
    
    public Stub()
    {
      // attachInterface records this object under the descriptor so that queryLocalInterface in
      // asInterface can hand it back directly to callers in the same process.
      attachInterface(this, "com.beltenor.proxy.carcontrol.ICarControlInterface");
    }
    
    /**
     * Turns a raw IBinder into an ICarControlInterface. A null binder gives null, a local Stub
     * gives the object itself so calls run directly with no parceling, and any other binder is
     * wrapped in a Proxy.
     */
    public static ICarControlInterface asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      // queryLocalInterface returns the object attached in the Stub constructor only when binder
      // is that local Stub; for a binder from another process it returns null.
      IInterface localInterface = binder.queryLocalInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
      // The instanceof test keeps an object of some other type that is registered under the same
      // descriptor from being cast to this interface.
      if ((localInterface != null) && ((localInterface instanceof ICarControlInterface))) {
        return (ICarControlInterface)localInterface;
      }
      // A new Proxy is built on every call, so two calls with the same binder give two Proxy
      // objects that share one remote binder.
      return new Proxy(binder);
    }
    
    public IBinder asBinder()
    {
      // The Stub is its own binder, so no separate IBinder is kept.
      return this;
    }
    
    /**
     * Runs on a Binder thread for each incoming call, so several calls can reach the
     * implementation at once. Returning true tells the Binder layer the code was handled and reply
     * is complete; codes with no case here go to Binder.onTransact.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // Only one case runs per call, so all of these start false. Each boolean case leaves enabled
      // false and sets it only when the int it reads is nonzero: the Proxy's 0 keeps it false, and
      // 1, or any other nonzero value such as 5, makes it true.
      boolean deviceSwitchDefault = false;
      boolean autoParkDefault = false;
      boolean sceneModeDefault = false;
      boolean backDoorDefault = false;
      boolean enabled = false;
      switch (code)
      {
      default: 
        return super.onTransact(code, data, reply, flags);
      case INTERFACE_TRANSACTION: 
        // Answers the platform's interface-descriptor query by writing the descriptor string; this
        // case reads nothing from data.
        reply.writeString("com.beltenor.proxy.carcontrol.ICarControlInterface");
        return true;
      case TRANSACTION_registerCallBack: 
        // enforceInterface reads the token that the Proxy wrote with writeInterfaceToken and
        // throws SecurityException if it names another interface. The token sits at the front of
        // data, so every case checks it before reading any argument.
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        // The caller's binder is turned back into a callback interface by
        // ICarControlCallBack.Stub.asInterface before registerCallBack receives it.
        registerCallBack(ICarControlCallBack.Stub.asInterface(data.readStrongBinder()));
        // writeNoException runs only after the method returns, so in every case the status header
        // comes before any result, which is where the Proxy's readException looks for it.
        reply.writeNoException();
        return true;
      case TRANSACTION_setHeadLightSwitch: 
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        // One byte is read and passed on with no range check; the other single-byte setters below
        // work the same way.
        setHeadLightSwitch(data.readByte());
        reply.writeNoException();
        return true;
      case TRANSACTION_setCarLightSwitch: 
      {
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        int light = data.readInt();
        // The light id was read first, matching the Proxy's write order; the second int is the
        // on/off flag.
        if (data.readInt() != 0) {
          enabled = true;
        }
        setCarLightSwitch(light, enabled);
        reply.writeNoException();
        return true;
      }
      case TRANSACTION_setCarWindowControl: 
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        // Java evaluates arguments left to right, so the first readInt is the window and the
        // second is the action, the same order the Proxy writes them.
        setCarWindowControl(data.readInt(), data.readInt());
        reply.writeNoException();
        return true;
      case TRANSACTION_setCarBackDoorControl: 
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        // backDoorDefault is false, so enabled stays false until the nonzero test below.
        enabled = backDoorDefault;
        if (data.readInt() != 0) {
          enabled = true;
        }
        setCarBackDoorControl(enabled);
        reply.writeNoException();
        return true;
      case TRANSACTION_setVoiceCruiseDistance: 
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        setVoiceCruiseDistance(data.readByte());
        reply.writeNoException();
        return true;
      case TRANSACTION_setVoiceCruiseControl: 
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        setVoiceCruiseControl(data.readByte());
        reply.writeNoException();
        return true;
      case TRANSACTION_getCarWindowInfo: 
      {
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        CarWindowInfo windowInfo = getCarWindowInfo();
        reply.writeNoException();
        // Writes a 1 flag and then the object, or a lone 0 for null; the Proxy reads the flag
        // first to decide whether to build a CarWindowInfo. The 1 passed to writeToParcel is
        // Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks the object as a return value.
        if (windowInfo != null)
        {
          reply.writeInt(1);
          windowInfo.writeToParcel(reply, 1);
          return true;
        }
        reply.writeInt(0);
        return true;
      }
      case TRANSACTION_getCarLightInfo: 
      {
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        CarLightInfo lightInfo = getCarLightInfo();
        reply.writeNoException();
        // Same layout as the window case: 1 followed by the CarLightInfo, or 0 alone when the
        // service returns null.
        if (lightInfo != null)
        {
          reply.writeInt(1);
          lightInfo.writeToParcel(reply, 1);
          return true;
        }
        reply.writeInt(0);
        return true;
      }
      case TRANSACTION_setDeviceSwitchControl: 
      {
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        // The device id is read before the on/off int, matching setDeviceSwitchControl in the
        // Proxy.
        int device = data.readInt();
        enabled = deviceSwitchDefault;
        if (data.readInt() != 0) {
          enabled = true;
        }
        setDeviceSwitchControl(device, enabled);
        reply.writeNoException();
        return true;
      }
      case TRANSACTION_getDeviceSwitch: 
      {
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        // The device id is passed straight in, and the int result is written after the
        // no-exception header.
        int deviceSwitch = getDeviceSwitch(data.readInt());
        reply.writeNoException();
        reply.writeInt(deviceSwitch);
        return true;
      }
      case TRANSACTION_setDVRControl: 
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        // The command int is passed through unchanged, with no check on its range.
        setDVRControl(data.readInt());
        reply.writeNoException();
        return true;
      case TRANSACTION_setAutomaticParkSwitch: 
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        // autoParkDefault is false, so only a nonzero int turns the switch on.
        enabled = autoParkDefault;
        if (data.readInt() != 0) {
          enabled = true;
        }
        setAutomaticParkSwitch(enabled);
        reply.writeNoException();
        return true;
      case TRANSACTION_setDeviceControl: 
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        // Left-to-right argument evaluation reads device before command, as the Proxy writes them.
        setDeviceControl(data.readByte(), data.readByte());
        reply.writeNoException();
        return true;
      case TRANSACTION_setCruiseControl: 
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        // The int is read before the float; these two reads must stay in the same order as the
        // Proxy's writeInt and writeFloat.
        setCruiseControl(data.readInt(), data.readFloat());
        reply.writeNoException();
        return true;
      case TRANSACTION_getFuelState: 
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        // Nothing the method produces is written to reply; only the no-exception header goes back.
        // The same holds for each void get case down to getCarLampFailureStste.
        getFuelState();
        reply.writeNoException();
        return true;
      case TRANSACTION_getBrakeState: 
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        getBrakeState();
        reply.writeNoException();
        return true;
      case TRANSACTION_getSafetyBeltState: 
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        getSafetyBeltState();
        reply.writeNoException();
        return true;
      case TRANSACTION_getKeyPosition: 
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        getKeyPosition();
        reply.writeNoException();
        return true;
      case TRANSACTION_getGearState: 
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        getGearState();
        reply.writeNoException();
        return true;
      case TRANSACTION_getHandBrakeState: 
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        getHandBrakeState();
        reply.writeNoException();
        return true;
      case TRANSACTION_getCarLampFailureStste: 
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        getCarLampFailureStste();
        reply.writeNoException();
        return true;
      case TRANSACTION_setSceneMode: 
      {
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        // The scene id comes before the on/off int.
        int scene = data.readInt();
        enabled = sceneModeDefault;
        if (data.readInt() != 0) {
          enabled = true;
        }
        setSceneMode(scene, enabled);
        reply.writeNoException();
        return true;
      }
      case TRANSACTION_setAtmosphereSwitch: 
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        // No default is assigned in this case; enabled is still false from its declaration because
        // no other case has run during this call.
        if (data.readInt() != 0) {
          enabled = true;
        }
        setAtmosphereSwitch(enabled);
        reply.writeNoException();
        return true;
      case TRANSACTION_setAtmosphereMode: 
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        setAtmosphereMode(data.readByte());
        reply.writeNoException();
        return true;
      case TRANSACTION_setAtmosphereRefreshing: 
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        setAtmosphereRefreshing(data.readByte());
        reply.writeNoException();
        return true;
      case TRANSACTION_setAtmosphereDecompression: 
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        // createByteArray returns null when the sender wrote a null array, which writeByteArray
        // records as length -1, and a zero-length array when it wrote an empty one, so
        // setAtmosphereDecompression has to handle both.
        setAtmosphereDecompression(data.createByteArray());
        reply.writeNoException();
        return true;
      case TRANSACTION_setRhythmEnterSwitch: 
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        setRhythmEnterSwitch(data.readByte());
        reply.writeNoException();
        return true;
      case TRANSACTION_setRhythmPlaySwitch: 
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        setRhythmPlaySwitch(data.readByte());
        reply.writeNoException();
        return true;
      case TRANSACTION_setRhythmMode: 
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        setRhythmMode(data.readByte());
        reply.writeNoException();
        return true;
      case TRANSACTION_setBluetoothKey: 
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        setBluetoothKey(data.readByte());
        reply.writeNoException();
        return true;
      case TRANSACTION_getGear: 
      {
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        // The gear goes into reply after the no-exception header, where the Proxy's readInt finds
        // it.
        int gear = getGear();
        reply.writeNoException();
        reply.writeInt(gear);
        return true;
      }
      case TRANSACTION_bindingKey: 
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        // The key byte is read first and the value byte second, in the Proxy's write order.
        bindingKey(data.readByte(), data.readByte());
        reply.writeNoException();
        return true;
      case TRANSACTION_bindingBtUser: 
        data.enforceInterface("com.beltenor.proxy.carcontrol.ICarControlInterface");
        // Same null and empty rules as case TRANSACTION_setAtmosphereDecompression.
        bindingBtUser(data.readByte(), data.createByteArray());
        reply.writeNoException();
        return true;
      }
    }
    
    /**
     * Client-side implementation used when the service is in another process: each method packs
     * its arguments, calls transact on mRemote, then unpacks the reply. Every call passes flags 0,
     * so it blocks until the service's onTransact has returned.
     */
    static class Proxy
      implements ICarControlInterface
    {
      /**
       * Binder of the remote service; every call goes through it, and asBinder hands it back, so
       * passing this Proxy on passes the original binder.
       */
      private IBinder mRemote;
      
      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }
      
      public IBinder asBinder()
      {
        return this.mRemote;
      }
      
      /**
       * The byte goes first and the array second, matching case TRANSACTION_bindingBtUser. writeByteArray accepts null,
       * and the other side then gets null back.
       */
      public void bindingBtUser(byte id, byte[] payload)
        throws RemoteException
      {
        // Both parcels come from Parcel's pool and are returned in the finally block, which runs
        // even when transact or readException throws; a parcel must not be read after it is
        // recycled.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          data.writeByte(id);
          data.writeByteArray(payload);
          // With flags 0 this call is synchronous, so the thread waits here until the service has
          // filled reply.
          this.mRemote.transact(TRANSACTION_bindingBtUser, data, reply, 0);
          // readException rethrows in this process an exception that the service side wrote into
          // reply; otherwise it consumes the no-exception header.
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void bindingKey(byte key, byte value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          // key is written before value, the order in which case TRANSACTION_bindingKey reads
          // them.
          data.writeByte(key);
          data.writeByte(value);
          this.mRemote.transact(TRANSACTION_bindingKey, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Sends only the interface token and gets back only exception status, with no state value in
       * the reply. The service side is case TRANSACTION_getBrakeState.
       */
      public void getBrakeState()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          this.mRemote.transact(TRANSACTION_getBrakeState, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void getCarLampFailureStste()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          // Same shape as getBrakeState: only the token is sent, and only the exception status
          // comes back.
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          this.mRemote.transact(TRANSACTION_getCarLampFailureStste, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public CarLightInfo getCarLightInfo()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          this.mRemote.transact(TRANSACTION_getCarLightInfo, data, reply, 0);
          reply.readException();
          // Presence flag written by case TRANSACTION_getCarLightInfo. A nonzero value means a CarLightInfo follows, and it
          // is built from the rest of the reply by its CREATOR.
          int present = reply.readInt();
          if (present != 0) {
            // The object is built before the finally block recycles reply, because a recycled
            // parcel must not be read.
            return CarLightInfo.CREATOR.createFromParcel(reply);
          }
          return null;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public CarWindowInfo getCarWindowInfo()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          this.mRemote.transact(TRANSACTION_getCarWindowInfo, data, reply, 0);
          reply.readException();
          int present = reply.readInt();
          if (present != 0) {
            // Same flag handling as getCarLightInfo; the CREATOR reads the fields that case
            // TRANSACTION_getCarWindowInfo wrote after the 1.
            return CarWindowInfo.CREATOR.createFromParcel(reply);
          }
          return null;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public int getDeviceSwitch(int device)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          // The device id is the only argument written after the token.
          data.writeInt(device);
          this.mRemote.transact(TRANSACTION_getDeviceSwitch, data, reply, 0);
          reply.readException();
          // The int follows the exception header, so readException must run first; otherwise the
          // header would be read as the result.
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void getFuelState()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          this.mRemote.transact(TRANSACTION_getFuelState, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public int getGear()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          this.mRemote.transact(TRANSACTION_getGear, data, reply, 0);
          reply.readException();
          // Same order as getDeviceSwitch: first the status header, then the gear int.
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void getGearState()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          this.mRemote.transact(TRANSACTION_getGearState, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void getHandBrakeState()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          this.mRemote.transact(TRANSACTION_getHandBrakeState, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public String getInterfaceDescriptor()
      {
        // Not part of ICarControlInterface; returns the same descriptor that the Stub checks with
        // enforceInterface.
        return "com.beltenor.proxy.carcontrol.ICarControlInterface";
      }
      
      public void getKeyPosition()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          this.mRemote.transact(TRANSACTION_getKeyPosition, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void getSafetyBeltState()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          this.mRemote.transact(TRANSACTION_getSafetyBeltState, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void registerCallBack(ICarControlCallBack callBack)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          IBinder binder;
          // A null callback is sent as a null binder, so this method itself does not fail on null.
          if (callBack != null) {
            binder = callBack.asBinder();
          } else {
            binder = null;
          }
          // writeStrongBinder passes a live reference, so the service can call back into the
          // caller's object for as long as it holds the binder.
          data.writeStrongBinder(binder);
          this.mRemote.transact(TRANSACTION_registerCallBack, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void setAtmosphereDecompression(byte[] values)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          // A null array is allowed and reaches the service as null; an empty array arrives as an
          // empty array.
          data.writeByteArray(values);
          this.mRemote.transact(TRANSACTION_setAtmosphereDecompression, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void setAtmosphereMode(byte mode)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          data.writeByte(mode);
          this.mRemote.transact(TRANSACTION_setAtmosphereMode, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void setAtmosphereRefreshing(byte value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          data.writeByte(value);
          this.mRemote.transact(TRANSACTION_setAtmosphereRefreshing, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void setAtmosphereSwitch(boolean on)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          // true goes out as 1 and false as 0; the Stub reads any nonzero value as true.
          int value = 1;
          if (!on) {
            value = 0;
          }
          data.writeInt(value);
          this.mRemote.transact(TRANSACTION_setAtmosphereSwitch, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void setAutomaticParkSwitch(boolean on)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          // Same 1 and 0 encoding as setAtmosphereSwitch.
          int value = 1;
          if (!on) {
            value = 0;
          }
          data.writeInt(value);
          this.mRemote.transact(TRANSACTION_setAutomaticParkSwitch, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void setBluetoothKey(byte key)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          // A single byte; the Stub reads it back with readByte, so changing the type means
          // changing both sides.
          data.writeByte(key);
          this.mRemote.transact(TRANSACTION_setBluetoothKey, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void setCarBackDoorControl(boolean open)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          // open set to true goes out as 1 and false as 0, read by case
          // TRANSACTION_setCarBackDoorControl.
          int value = 1;
          if (!open) {
            value = 0;
          }
          data.writeInt(value);
          this.mRemote.transact(TRANSACTION_setCarBackDoorControl, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * The light id is written before the on/off int, matching the read order in case TRANSACTION_setCarLightSwitch.
       */
      public void setCarLightSwitch(int light, boolean on)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          data.writeInt(light);
          int value = 1;
          if (!on) {
            value = 0;
          }
          data.writeInt(value);
          this.mRemote.transact(TRANSACTION_setCarLightSwitch, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void setCarWindowControl(int window, int action)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          // window is written before action, the order that case TRANSACTION_setCarWindowControl
          // reads.
          data.writeInt(window);
          data.writeInt(action);
          this.mRemote.transact(TRANSACTION_setCarWindowControl, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * The int mode goes first and the float value second, matching case TRANSACTION_setCruiseControl. Changing either type
       * breaks the read on the other side.
       */
      public void setCruiseControl(int mode, float value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          data.writeInt(mode);
          data.writeFloat(value);
          this.mRemote.transact(TRANSACTION_setCruiseControl, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void setDVRControl(int command)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          // The command int is sent unchanged; this side does no range check.
          data.writeInt(command);
          this.mRemote.transact(TRANSACTION_setDVRControl, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Two bytes, device first and command second, as case TRANSACTION_setDeviceControl reads them.
       */
      public void setDeviceControl(byte device, byte command)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          data.writeByte(device);
          data.writeByte(command);
          this.mRemote.transact(TRANSACTION_setDeviceControl, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * The device int goes before the on/off int, matching case TRANSACTION_setDeviceSwitchControl.
       */
      public void setDeviceSwitchControl(int device, boolean on)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          data.writeInt(device);
          int value = 1;
          if (!on) {
            value = 0;
          }
          data.writeInt(value);
          this.mRemote.transact(TRANSACTION_setDeviceSwitchControl, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void setHeadLightSwitch(byte state)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          // The state byte is sent as it is and read back with readByte.
          data.writeByte(state);
          this.mRemote.transact(TRANSACTION_setHeadLightSwitch, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void setRhythmEnterSwitch(byte state)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          // Single byte, sent with no check, read by case TRANSACTION_setRhythmEnterSwitch.
          data.writeByte(state);
          this.mRemote.transact(TRANSACTION_setRhythmEnterSwitch, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void setRhythmMode(byte mode)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          // The mode byte is passed through unchanged to case TRANSACTION_setRhythmMode.
          data.writeByte(mode);
          this.mRemote.transact(TRANSACTION_setRhythmMode, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void setRhythmPlaySwitch(byte state)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          // Single byte, read back by case TRANSACTION_setRhythmPlaySwitch with readByte.
          data.writeByte(state);
          this.mRemote.transact(TRANSACTION_setRhythmPlaySwitch, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * The scene int goes before the on/off int, matching case TRANSACTION_setSceneMode.
       */
      public void setSceneMode(int scene, boolean on)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          data.writeInt(scene);
          int value = 1;
          if (!on) {
            value = 0;
          }
          data.writeInt(value);
          this.mRemote.transact(TRANSACTION_setSceneMode, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void setVoiceCruiseControl(byte command)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          // The command byte is the only argument, read back by case
          // TRANSACTION_setVoiceCruiseControl.
          data.writeByte(command);
          this.mRemote.transact(TRANSACTION_setVoiceCruiseControl, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void setVoiceCruiseDistance(byte distance)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.beltenor.proxy.carcontrol.ICarControlInterface");
          // The distance byte is the only argument, read back by case
          // TRANSACTION_setVoiceCruiseDistance.
          data.writeByte(distance);
          this.mRemote.transact(TRANSACTION_setVoiceCruiseDistance, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
