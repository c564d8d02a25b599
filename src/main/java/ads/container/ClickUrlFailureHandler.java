package ads.container;

import runtime.AdServices;

/**
 * Reports a click-URL attestation failure when enabled and returns a fixed failure token.
 */
public final class ClickUrlFailureHandler implements MapFunction {
    public static final ClickUrlFailureHandler INSTANCE = new ClickUrlFailureHandler();

    @Override
    public final Object apply(Object thrown) {
        Throwable t = (Throwable) thrown;
        // Makes sure the click settings are initialised.
        ClickSettingsValues settings = ClickSettings.VALUES;
        if (((Boolean) ClickFlags.LOG_ATTESTATION_FAILURES.value()).booleanValue()) {
            AdServices.INSTANCE.exceptionReporter.report("prepareClickUrl.attestation1", t);
        }
        return "failure_click_attok";
    }
}
