/*
 * A single shared INSTANCE holds an AppSetIdProvider and an ExceptionReporter, each created when
 * the class loads.
 */
package runtime;

import support.AppSetIdProvider;

/** The ad runtime's shared services. */
public final class AdServices {
    public static final AdServices INSTANCE = new AdServices();

    public final AppSetIdProvider appSetIdProvider = new AppSetIdProvider();
    public final ExceptionReporter exceptionReporter = new ExceptionReporter();
}
