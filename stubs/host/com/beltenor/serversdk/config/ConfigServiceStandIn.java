// Stand-in for the car's config service ("com.beltenor.config.service" on the hub): it holds the
// car's config bytes and answers getCarConfig, getVehicleConfig and isFunctionConfig from them;
// finishInit() tells the registered listeners and broadcasts the init-success action, as the car's
// service does once it has read the config. Other calls get an empty reply.
package com.beltenor.serversdk.config;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.RemoteException;

import com.beltenor.standin.EmptyReplyBinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConfigServiceStandIn extends EmptyReplyBinder {
    private static final String DESCRIPTOR = "com.beltenor.serversdk.config.IConfigService";
    private final byte[] carConfig;
    private final List<IConfigListener> listeners = new ArrayList<>();

    public ConfigServiceStandIn(byte[] carConfig) {
        this.carConfig = carConfig;
    }

    public void finishInit(Context context) throws RemoteException {
        for (IConfigListener l : new ArrayList<>(listeners)) {
            l.onInitSuccess();
        }
        context.sendBroadcast(new Intent(ConfigConstants.ACTION_CONFIG_INIT_SUCCESS));
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case IConfigService.Stub.TRANSACTION_getCarConfig:
                reply.writeNoException();
                reply.writeByteArray(carConfig);
                return true;
            case IConfigService.Stub.TRANSACTION_getVehicleConfig:
                reply.writeNoException();
                reply.writeByteArray(Arrays.copyOfRange(carConfig, ConfigConstants.INDEX_VEHICLE_CONFIG,
                        ConfigConstants.INDEX_VEHICLE_CONFIG + ConfigConstants.LENGTH_VEHICLE_CONFIG));
                return true;
            case IConfigService.Stub.TRANSACTION_isFunctionConfig:
                data.enforceInterface(DESCRIPTOR);
                int index = data.readInt();
                int bit = data.readInt();
                reply.writeNoException();
                reply.writeInt(((carConfig[index] >> bit) & 1) == 1 ? 1 : 0);
                return true;
            case IConfigService.Stub.TRANSACTION_registerListener:
                data.enforceInterface(DESCRIPTOR);
                listeners.add(IConfigListener.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
