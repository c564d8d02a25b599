package interp;

import java.util.ArrayList;

import app.util2.AbstractJsObject;
import app.util2.BillingLog;
import app.util2.ScriptValue;

/**
 * Stand-in for the method dispatch of the embedded tag-script interpreter (outside code,
 * renamed): calls the function that the object holds under the method's name.
 */
public final class Logger2 {
    private Logger2() {
    }

    public static ScriptValue callBuiltin(AbstractJsObject target, BillingLog name, script.ScriptContext context,
            ArrayList args) {
        ScriptValue property = target.getProperty(name.toStringValue());
        if (property instanceof AbstractJsObject) {
            return ((AbstractJsObject) property).call(context, args);
        }
        throw new IllegalArgumentException(target.toStringValue() + "." + name.toStringValue() + " is not a function");
    }
}
