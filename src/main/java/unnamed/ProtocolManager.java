/*
 * Single entry point that decides when each protocol action runs and routes its reply back.
 * Actions that are not enabled run at once when the app is launched or their version is exempt;
 * otherwise they wait in backgroundWaitActions until notifyBackgroundLoadFinish. Enabled actions
 * wait in waitingActions until updateReadyStatus(true) whenever protocol readiness is not yet
 * reported. JSON-format actions get a sequence id and an entry in actionCallbacks, which
 * onResponse matches by requestALId. Connection and system-data calls are forwarded to a
 * ProtocolConnectionRegistry.
 */
package unnamed;

import com.autonavi.amapauto.common.AutoActivityLifecycle;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.widget.framework.lifecycle.WidgetLifeCycleManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ProtocolManager implements ProtocolContext {
    private static final String TAG = "[NewProtocol] NewProtocolManager";

    private ProtocolContext contextImpl;

    /**
     * Keyed by sequence id; an entry lives until its first reply or until removeAction.
     */
    private ConcurrentHashMap<Integer, ResponseCallback> actionCallbacks;
    /**
     * Holds at most the latest pending enabled action, since addAction clears it before each add.
     */
    private List<BaseProtocolAction> waitingActions;
    /**
     * Added to under this object's lock in addAction, and swapped out under the same lock in
     * notifyBackgroundLoadFinish.
     */
    private List<BaseProtocolAction> backgroundWaitActions;

    /**
     * The JVM initialises this holder class once, on the first getInstance call, which builds the
     * manager and its default connection.
     */
    static class InstanceHolder {
        private static final ProtocolManager instance = new ProtocolManager();
    }

    public static final ProtocolManager getInstance() {
        return InstanceHolder.instance;
    }

    private static final AtomicInteger requestIdCounter = new AtomicInteger(5105);

    /**
     * A compare-and-set loop, so concurrent callers never get the same id. Ids run from 5106
     * upward, and after Integer.MAX_VALUE the next one returned is 5105, so they stay positive for
     * the check in dispatchAction.
     */
    public static final int nextRequestId() {
        int current;
        int next;
        do {
            current = requestIdCounter.get();
            next = current < Integer.MAX_VALUE ? current + 1 : 5105;
        } while (!requestIdCounter.compareAndSet(current, next));
        return next;
    }

    private ProtocolManager() {
        contextImpl = new ProtocolConnectionRegistry();
        actionCallbacks = new ConcurrentHashMap<>();
        waitingActions = new ArrayList<>();
        backgroundWaitActions = new ArrayList<>();
        init();
    }

    public void updateReadyStatus(boolean isReady) {
        Logger.d(TAG, "updateReadyStatus hasReady:{?}", isReady);
        // False is ignored; queued actions stay queued until a later true.
        if (isReady) {
            flushWaitingActions();
        }
    }

    private void dispatchAction(BaseProtocolAction callAlAction) {
        if (callAlAction.isJsonFormat()) {
            // A positive id set beforehand is kept, so the reply can be matched by that id.
            if (callAlAction.getSequenceId() <= 0) {
                int sequenceId = nextRequestId();
                callAlAction.setSequenceId(sequenceId);
            }
            Logger.d(TAG, "zjz addCallAction requestid:{?} action:{?}", callAlAction.getSequenceId(), callAlAction);
            // Registered before execute, so a reply that arrives while execute is still running
            // finds its callback.
            actionCallbacks.put(callAlAction.getSequenceId(), callAlAction);

            callAlAction.startDelayDestroy();
        }
        callAlAction.execute();

    }

    private void flushWaitingActions() {
        for (BaseProtocolAction callAlAction : waitingActions) {
            dispatchAction(callAlAction);
        }
        waitingActions.clear();
    }

    public void onResponse(Object result) {

        Logger.d(TAG, "responseALCallback resultData:{?}", result);
        if (result instanceof ALResponeData) {
            ALResponeData alResponeData = (ALResponeData) result;
            int requestID = alResponeData.requestALId;
            // Replies that are not ALResponeData, or whose id has no entry, are dropped.
            ResponseCallback actionCallback = actionCallbacks.get(requestID);
            Logger.d(TAG, "responseALCallback requestid:{?} resutlData:{?} actionCallback:{?}", requestID, result, actionCallback);
            if (actionCallback != null) {
                try {
                    try {
                        actionCallback.onResponse(alResponeData);
                    } catch (Exception e) {
                        Logger.e(TAG, e.getMessage(), e);
                    }

                } finally {
                    // Removed even when the callback throws, so each registered action is called
                    // back at most once.
                    actionCallbacks.remove(requestID);
                }

            }
        }
    }

    @Override
    public ProtocolBaseModel getSystemData(ProtocolBaseModel alSystemData, Type cacheType) {
        Logger.d(TAG, "[getSystemData]");
        return contextImpl.getSystemData(alSystemData, cacheType);
    }

    @Override
    public void dispatchMessage(BaseAction action) {
        contextImpl.dispatchMessage(action);
    }

    @Override
    public void removeConnection(BaseProtocolConnection connection) {
        // Released before being unregistered; closeConnection below releases but leaves it
        // registered, so getConnection still returns that instance.
        connection.release();
        contextImpl.removeConnection(connection);
    }

    @Override
    public BaseProtocolConnection getConnection(int type) {
        return contextImpl.getConnection(type);
    }

    public void closeConnection(BaseProtocolConnection connection) {
        connection.release();
    }

    /**
     * 添加协议请求；协议未就绪或后台服务未加载时放入等待队列
     *
     * @param callAlAction BaseProtocolAction
     */
    public void addAction(BaseProtocolAction callAlAction) {
        Logger.d(TAG, "addCallAction action={?} protocolId:{?}", callAlAction, callAlAction.getVersion());
        // Auto-startable actions are dropped, not queued, while the app runs in the background.
        if (callAlAction.isAutoStartable() && WidgetLifeCycleManager.getInstance().isRunningInBackGround()) {
            return;
        }

        if (!callAlAction.isEnabled()) {
            // Versions 13014, 20202, 80067 and 99999 bypass the background wait even before
            // launch.
            if (AutoActivityLifecycle.getInstance().isAppLaunched() || callAlAction.getVersion() == 13014
                    || callAlAction.getVersion() == 20202
                    || callAlAction.getVersion() == 80067) {
                dispatchAction(callAlAction);
                return;
            }
            if (callAlAction.getVersion() == 99999) {
                dispatchAction(callAlAction);
                return;
            }
            synchronized (this) {
                backgroundWaitActions.add(callAlAction);
            }
            // Paired with removeAutoStartDelay, which is called when notifyBackgroundLoadFinish
            // dispatches the action.
            callAlAction.startAutoStartDelay();
            Logger.d(TAG, "BackgroudService addCallAction backgroudService has no loaded size:{?}",
                    backgroundWaitActions.size());
            // A service start is requested for every queued action, not only the first.
            AutoServiceManager.startAutoBackgroundService(AppContextHolder.getInstance().getContext());
        } else {
            boolean hasLoadReady;
            if (ChannelManager.getInstance().getBooleanValue(10034)) {
                AppContextHolder.getInstance().prepareAlEnvironment();
            } else {
                AppContextHolder.getInstance().prepareLegacyEnvironment();
            }
            // Once AppFlags.ready is set, the native readiness query is skipped.
            if (AppFlags.ready) {
                hasLoadReady = true;
            } else {
                hasLoadReady = AndroidProtocolExe.getReadyStatus();
            }

            Logger.d(TAG, "addCallAction hasLoadReady:{?} ", hasLoadReady);
            // Version 12301 is dispatched even while the protocol is not ready.
            if (!hasLoadReady && callAlAction.getVersion() != 12301) {
                waitingActions.clear();
                waitingActions.add(callAlAction);
            } else {

                dispatchAction(callAlAction);
            }
        }
    }

    /**
     * Outbound actions (notifications and HMI requests) go straight to the connections.
     */
    public void addAction(BaseAction action) {
        dispatchMessage(action);
    }

    /**
     * 清理等待队列中的ProtocolAction请求
     *
     * @param isReady true 只清理isEnabled()的请求，false 清理所有
     */
    public void clearWaitActions(boolean isReady) {
        if (isReady) {
            Iterator<BaseProtocolAction> iterator;
            for (iterator = waitingActions.iterator(); iterator.hasNext(); ) {
                BaseProtocolAction callAlAction = iterator.next();
                if (callAlAction.isEnabled()) {
                    Logger.d(TAG, "clearWaitAction protocolId={?}", callAlAction.getVersion());
                    iterator.remove();
                }
            }
        } else {
            waitingActions.clear();
            Logger.d(TAG, "clearWaitAction all Action");
        }
    }

    public void init() {
        registerDefaultConnection();
    }

    private void registerDefaultConnection() {
        // Type 333 maps to BroadcastConnection in ProtocolConnectionRegistry.
        getConnection(333);
    }

    public void removeAction(BaseProtocolAction confirmNaviAction) {
        // Covers only the reply map and the background queue; an action still in waitingActions
        // stays there.
        actionCallbacks.remove(confirmNaviAction.getSequenceId());
        backgroundWaitActions.remove(confirmNaviAction);
        Logger.d(TAG, "action:{?} after removeCallAction callAlRequestMap size={?} waitBackgroudLoadActionList size={?}",
                confirmNaviAction, actionCallbacks.size(), backgroundWaitActions.size());
    }

    /**
     * 后台服务加载完成后执行等待中的请求
     */
    public void notifyBackgroundLoadFinish() {
        synchronized (this) {
            Logger.d(TAG, "BackgroudService notifyBackgroudServiceLoadingFinish size:{?}", backgroundWaitActions.size());
            // The list is copied and cleared before dispatching. An action queued again during
            // dispatch on this thread, where the lock is reentrant, therefore waits for the next
            // finish, and the loop runs over the copy.
            List<BaseProtocolAction> tempBackgroundActions = new ArrayList<>(backgroundWaitActions);
            backgroundWaitActions.clear();
            for (BaseProtocolAction callAlAction : tempBackgroundActions) {
                callAlAction.removeAutoStartDelay();
                this.dispatchAction(callAlAction);
            }
            tempBackgroundActions.clear();
        }
    }
}
