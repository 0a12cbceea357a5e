package unnamed;

/** The camera source an adapter offers for the AR guidance view. */
public interface ArCamera {
}
