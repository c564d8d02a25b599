/*
 * Each onChanged passes the value, null included, straight to the function and drops the result.
 * The call runs on the main thread, where LiveData dispatches observers.
 */
package observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * A LiveData observer that hands each value to a function (the screens' Kotlin lambdas); the kind
 * tells the observers apart and does not change what they do.
 */
public final class LiveDataObserver implements Observer<Object> {
    public final int kind;
    public final Function1 function;

    public LiveDataObserver(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
