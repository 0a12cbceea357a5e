package unnamed;

/** Logs caught exceptions; the same path as {@link ExceptionReporter}. */
public final class ExceptionLogger {

    private ExceptionLogger() {
    }

    public static void log(Throwable t) {
        ExceptionReporter.log(t);
    }

    public static void logException(Throwable t) {
        ExceptionReporter.report(t);
    }
}
