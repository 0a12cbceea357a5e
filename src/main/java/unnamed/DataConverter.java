package unnamed;

/**
 * Turns a client's request of type I into the action that performs it, and a finished action back
 * into the reply of type O sent to that client.
 */
public interface DataConverter<I, O> {
    BaseProtocolAction convertToAction(I input);

    /**
     * Converters whose requests get no reply (scheme URIs) keep this default.
     */
    default O convertDataToClient(BaseProtocolAction action) {
        return null;
    }
}
