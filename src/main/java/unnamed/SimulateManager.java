/*
 * Routes simulation data to a Simulator picked by type from a DefaultSimulateContext held by one
 * shared instance. The instance is created when the class is initialized, and getInstance returns
 * it under a class lock, creating one only if the field is null. receiveSimulateData looks up the
 * simulator and passes content, action ids and version to it unchanged, logging and dropping types
 * that have no simulator.
 */
package unnamed;

import com.autonavi.amapauto.utils.Logger;

public class SimulateManager {

    private SimulateContext context;

    private SimulateManager() {
        context = new DefaultSimulateContext();

        init();
    }

    private void init() {

    }

    private Simulator getSimulator(int simulateType) {
        Logger.d("[ALSimulate] ALSimulateManager", "getSimulator simulateType = {?}", simulateType);
        if (context == null) {
            Logger.d("[ALSimulate] ALSimulateManager", "getSimulator simulateContext == null");
        }
        // Lookup is delegated to the context; a null result means the type has no simulator.
        return context.getSimulator(simulateType);
    }

    /**
     * Created eagerly at class initialization, so getInstance normally returns this object.
     */
    private static SimulateManager instance = new SimulateManager();

    /**
     * 获取单例
     */
    public static SimulateManager getInstance() {
        synchronized (SimulateManager.class) {
            if (instance == null) {
                instance = new SimulateManager();
            }
            return instance;
        }
    }

    /**
     * 接收仿真数据
     *
     * @param simulateType      仿真类型
     * @param protocolContent   接收到的协议数据
     * @param protocolActionIds 协议ID
     * @param version           适配的协议版本
     */
    public void receiveSimulateData(int simulateType, String protocolContent, String protocolActionIds, String version) {
        Logger.d("[ALSimulate] ALSimulateManager", "receiveSimulateData simulateType = {?} protocolContent = {?} protocolId = {?} version = {?}", simulateType, protocolContent, protocolActionIds, version);
        Simulator simulator = getSimulator(simulateType);
        // Unsupported types are only logged; no exception reaches the caller.
        if (simulator != null) {
            Logger.d("[ALSimulate] ALSimulateManager", "receiveSimulateData simulator!=null");
            simulator.doSimulate(protocolContent, protocolActionIds, version);
        } else {
            Logger.d("[ALSimulate] ALSimulateManager", "receiveSimulateData not support simulate type");
        }
    }
}
