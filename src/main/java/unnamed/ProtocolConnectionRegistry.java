/*
 * Keeps one BaseProtocolConnection per integer type and fans calls out to them. getConnection
 * creates and caches the default implementation for types 111, 222, 333 and 444 on first request.
 * dispatchMessage hands an action to every cached connection, while getSystemData asks them in
 * turn until one answers. Every read or write of the array happens under the registry's own lock.
 */
package unnamed;

import android.util.SparseArray;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.utils.Logger;

import java.lang.reflect.Type;

public class ProtocolConnectionRegistry implements ProtocolContext {
    private static final String TAG = "[NewProtocol] ProtocolContextImpl";

    /**
     * SparseArray iterates in ascending key order, which fixes the order in which connections are
     * asked and messaged.
     */
    private SparseArray<BaseProtocolConnection> connections;

    public ProtocolConnectionRegistry() {
        connections = new SparseArray<>();
    }

    /**
     * 获取系统信息
     *
     * @param alSystemData 封装请求数据
     * @param cacheType    用于封装业务请求回调数据
     * @return 系统信息
     */
    @Override
    public ProtocolBaseModel getSystemData(ProtocolBaseModel alSystemData, Type cacheType) {
        // A copy taken under the lock is asked, so no lock is held during the remote calls.
        SparseArray<BaseProtocolConnection> connections;
        synchronized (this) {
            connections = this.connections.clone();
        }
        Logger.d(TAG, "[getSystemData] mConnectionSpArray size:{?}", connections.size());
        if (connections.size() <= 0) {
            Logger.d(TAG, "dispatchAuotoMessage no has connection");
            return null;
        }

        int callSize = connections.size();
        // The first non-null answer wins; with types 111 and 333 registered, 111 is asked first
        // and 333 only if 111 returns null. Null means no connection answered.
        for (int i = 0; i < callSize; i++) {
            BaseProtocolConnection connect = connections.valueAt(i);
            Logger.d(TAG, "[getSystemData] index:{?};key:{?};value:{?}", i, connections.keyAt(i), connect);
            ProtocolBaseModel systemData = connect.getSystemData(alSystemData, cacheType);
            Logger.d(TAG, "getSystemData is null " + (systemData == null));
            if (systemData != null) {
                return systemData;
            }

        }
        return null;
    }

    /**
     * 根据指定的ConnectionType，获取默认实现的ProtocolConnection
     *
     * @param type ProtocolConnectionType
     * @return 默认对应的ProtocolConnection
     */
    @Override
    public BaseProtocolConnection getConnection(int type) {
        synchronized (this) {
            BaseProtocolConnection protocolConnect = connections.get(type);
            // Unknown types return null and are not cached; a known type is created once, under
            // the lock, so concurrent callers share one instance.
            if (protocolConnect == null) {
                if (111 == type) {
                    protocolConnect = new AidlModelConnection();
                } else if (222 == type) {
                    protocolConnect = new AidlJsonConnection();
                } else if (333 == type) {
                    protocolConnect = new BroadcastConnection();
                } else if (444 == type) {
                    protocolConnect = new DefaultProtocolConnection();
                }
                if (protocolConnect != null) {
                    connections.put(type, protocolConnect);
                }
                Logger.d(TAG, "getProtocolConnect type:{?} connection:{?}", type, protocolConnect);
            }
            return protocolConnect;
        }
    }

    /**
     * 分发消息到所有连接
     */
    @Override
    public void dispatchMessage(BaseAction action) {
        // Unlike in getSystemData, the lock stays held while each connection handles the action,
        // so registry calls from other threads wait for the whole loop.
        synchronized (this) {
            if (connections.size() <= 0) {
                Logger.d(TAG, "dispatchAuotoMessage no has connection");
                return;
            }
            int callSize = connections.size();
            for (int i = 0; i < callSize; i++) {
                BaseProtocolConnection connect = connections.valueAt(i);
                Logger.d(TAG, "dispatchAuotoMessage index:{?}; key:{?}; value:{?}", i, connections.keyAt(i), connect);
                connect.dispatchAutoMessage(action);
            }
        }

    }

    /**
     * 删除指定的连接
     *
     * @param connection ProtocolConnection
     */
    @Override
    public void removeConnection(BaseProtocolConnection connection) {
        synchronized (this) {
            if (null != connection) {
                // indexOfValue compares by identity and finds only one slot; after removal, the
                // next getConnection for that type builds a fresh instance.
                int index = connections.indexOfValue(connection);
                if (index != -1) {
                    connections.removeAt(index);
                }
            }
        }

    }
}
