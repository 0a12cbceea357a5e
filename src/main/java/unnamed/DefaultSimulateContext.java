package unnamed;

import android.util.SparseArray;

/**
 * Simulate types: 1 AIDL model, 2 AIDL JSON, 3 broadcast; any other type gets the no-op simulator.
 * Each simulator is made on first use.
 */
public class DefaultSimulateContext implements SimulateContext {
    private final SparseArray<Simulator> simulators = new SparseArray<>();

    @Override
    public synchronized Simulator getSimulator(int simulateType) {
        Simulator simulator = simulators.get(simulateType);
        if (simulator == null) {
            switch (simulateType) {
                case 1:
                    simulator = new AidlModelSimulator();
                    break;
                case 2:
                    simulator = new AidlJsonSimulator();
                    break;
                case 3:
                    simulator = new BroadcastSimulator();
                    break;
                default:
                    simulator = new NoOpSimulator();
                    break;
            }
            simulators.put(simulateType, simulator);
        }
        return simulator;
    }
}
