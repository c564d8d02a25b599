/*
 * Each test starts with its own printing handler, so an uncaught exception is printed and the test
 * run goes on.
 */
package com.fentalin.app.ui

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Android gives each app process a default uncaught-exception handler before the app starts; this
 * JVM has none. Crashlytics, which the app's start registers, hands an uncaught exception on to the
 * handler it found and exits the JVM when there is none, and each test's new app would wrap the last
 * test's handler. So each test starts with a handler that prints the exception, as the JVM's own
 * default does (surefire runs this listener, see pom.xml).
 */
class DefaultExceptionHandler : RunListener() {
    override fun testStarted(description: Description) {
        // This replaces the previous default rather than wrapping it, so no handler left over from
        // the last test's app is chained.
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.print("Exception in thread \"" + thread.name + "\" ")
            e.printStackTrace()
        }
    }
}
