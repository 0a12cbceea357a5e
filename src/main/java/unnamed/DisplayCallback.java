package unnamed;

/**
 * What shows a loaded image for an image load action.
 */
public interface DisplayCallback {
}
