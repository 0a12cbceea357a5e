package unnamed;

import java.util.List;

/**
 * One entry of a function-module table: the way one kind of head unit does one function.
 */
public interface FuncItem {

    /**
     * An entry that acts on broadcasts; it names the actions it handles.
     */
    interface Invoker {
        List<String> getActions();
    }

    /**
     * An entry told of changes (activity window state and the like).
     */
    interface Listener {
    }

    /**
     * An entry that sets a value on the car side.
     */
    interface Setter {
    }
}
