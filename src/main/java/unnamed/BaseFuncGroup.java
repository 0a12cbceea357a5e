package unnamed;

/**
 * Base of the classes that hold the function-module tables.
 */
public class BaseFuncGroup {
}
