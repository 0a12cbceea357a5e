package unnamed;

/**
 * Outcome of an update step.
 */
public class TaskResult {
    public int code;
    public String message;
}
