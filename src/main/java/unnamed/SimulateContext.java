package unnamed;

/**
 * Gives the simulator for a simulate type.
 */
public interface SimulateContext {
    Simulator getSimulator(int simulateType);
}
