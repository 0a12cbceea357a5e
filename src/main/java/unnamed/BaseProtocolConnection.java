/*
 * Shared base for client connections. dispatchClientRequest converts an incoming request into an
 * action through the subclass's converter and hands it to ProtocolManager. sendDataToClient and
 * dispatchAutoMessage put outgoing work on executors that then call the subclass's
 * doSendDataToClient and doDispatchMessage. Both executors are static, so every connection shares
 * them.
 */
package unnamed;

import com.autonavi.amapauto.alink.AlinkNative;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.utils.Logger;

import java.lang.reflect.Type;

/**
 * 代理类型基类
 * */
public abstract class BaseProtocolConnection<T> {

    private static final String TAG = "[NewProtocol] BaseProtocolConnection";

    /**
     * Created on first use and recreated whenever it is found shut down; guarded by the class
     * lock.
     */
    private static SingleThreadExecutor sequenceExecutor;

    /**
     * Built at class load with the no-argument constructor; getDefaultExecutor replaces it only
     * once it is null or shut down.
     */
    static PriorityThreadPoolExecutor defaultExecutor = new PriorityThreadPoolExecutor();

    /**
     * 获取线性执行类
     *
     */
    private static SingleThreadExecutor getSequenceExecutor() {
        synchronized (BaseProtocolConnection.class) {
            if (sequenceExecutor == null || sequenceExecutor.isShutdown()) {
                sequenceExecutor = new SingleThreadExecutor();
            }
            return sequenceExecutor;
        }
    }

    /**
     * 线程池
     *
     */
    public static PriorityThreadPoolExecutor getDefaultExecutor() {
        synchronized (BaseProtocolConnection.class) {
            if (defaultExecutor == null || defaultExecutor.isShutdown()) {
                defaultExecutor = new PriorityThreadPoolExecutor(3, new NamedThreadFactory("Default"));
            }
            return defaultExecutor;
        }
    }

    /**
     * 获取系统数据
     *
     */
    public abstract ProtocolBaseModel getSystemData(ProtocolBaseModel aidlModel, Type type);

    /**
     * 将第三方请求转换成BaseProtocolAction对象
     *
     */
    BaseProtocolAction convertModel(T aidlModel) {
        BaseProtocolAction baseProtocolAction = getConverter().convertToAction(aidlModel);
        if (baseProtocolAction != null) {
            baseProtocolAction.setCallback(this);
        }

        return baseProtocolAction;
    }

    /**
     * 获取转换类
     *
     */
    public abstract DataConverter getConverter();

    /**
     * 向客户端发送数据
     */
    abstract void doSendDataToClient(BaseProtocolAction action);

    /**
     * 将协议请求发送到相应模块
     */
    abstract void doDispatchMessage(BaseAction dispatchData);

    /**
     * 连接
     */
    public abstract void connect();

    /**
     * 处理客户端消息
     */
    public void dispatchClientRequest(final T aidlModel) {
        String msg = null;
        if (AlinkNative.getAlinkState() == 0) {
            msg = "receiveClientRequest alink连接成功，不响应三方请求调用";
        } else {
            final BaseProtocolAction procotolAction = convertModel(aidlModel);
            if (procotolAction != null) {
                ProtocolManager.getInstance().addAction(procotolAction);
                return;
            } else {
                msg = "receiveClientRequest NULL procotolAction!";
            }
        }
        Logger.d(TAG, msg);
    }

    /**
     * 数据发送到客户端
     *
     */
    public void sendDataToClient(final BaseProtocolAction action) {
        String msg = null;
        if (action == null) {
            msg = "sendDataToClient action null";
        } else {
            msg = "sendDataToClient actionId:{?}";
            Logger.d(TAG, msg, action.getVersion());
            getDefaultExecutor().execute(new Runnable() {

                @Override
                public void run() {
                    doSendDataToClient(action);
                }
            });
            return;
        }

        Logger.d(TAG, msg);
    }

    /**
     * 将协议回调给模块
     *
     */
    public void dispatchAutoMessage(final BaseAction dispatchData) {
        String msg = null;
        if (dispatchData == null) {
            msg = "dispatchAutoMessage dispatchData null";
        } else {
            msg = "dispatchAutoMessage dispatchData:{?}, isSequenceDispatch:{?},connection={?}";
            Logger.d(TAG, msg, dispatchData,dispatchData.isEnabled(), this);

            if (dispatchData.isEnabled()) {
                getSequenceExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        doDispatchMessage(dispatchData);
                    }
                });
            } else {
                // isSequenceDispatch=false 的接口走默认线程池
                getDefaultExecutor().execute(new Runnable() {

                    @Override
                    public void run() {
                        doDispatchMessage(dispatchData);
                    }
                });
            }
            return;
        }

        Logger.d(TAG, msg);
    }

    public abstract void release();
}
