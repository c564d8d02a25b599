/*
 * Singleton whose one ExceptionReporter is created when the class loads.
 */
package b7;

import runtime.ExceptionReporter;

public final class Services {
    public static final Services INSTANCE = new Services();

    public final ExceptionReporter errorReporter = new ExceptionReporter();
}
