/*
 * Callable that loads a class through the SignalContext's class loader, looks for a declared
 * method by name, and, only when one is found, has the subclass's execute write the signal into
 * the ProtoBuilder taken from the SignalRecord.
 */
package ads.container;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/**
 * Reads a signal through a method found by class and method name; the names are blank here, so
 * no method is found and the task does nothing.
 */
public abstract class SignalTask implements Callable {
    public final SignalContext context;
    public final String className;
    public final String methodName;
    public final SignalRecord record;
    public final int index;
    public final int kind;
    public final ProtoBuilder signalBuilder;
    public Method targetMethod;

    public SignalTask(SignalContext context, String className, String methodName, SignalRecord record, int index, int kind) {
        this.context = context;
        this.className = className;
        this.methodName = methodName;
        this.record = record;
        this.index = index;
        this.kind = kind;
        this.signalBuilder = record.builder;
    }

    public abstract void execute() throws IllegalAccessException, InvocationTargetException;

    @Override
    public Object call() throws Exception {
        // A missing class throws ClassNotFoundException out of call, and execute is then never
        // reached.
        Class<?> type = this.context.getClassLoader().loadClass(this.className);
        // Only declared methods are searched, not inherited ones; if several share the name, the
        // last one listed wins, and that listing order is not fixed.
        for (Method m : type.getDeclaredMethods()) {
            if (m.getName().equals(this.methodName)) {
                this.targetMethod = m;
            }
        }
        // targetMethod is never reset, so a second call on the same task keeps the earlier match
        // even when no method matches this time.
        if (this.targetMethod != null) {
            execute();
        }
        return null;
    }
}
