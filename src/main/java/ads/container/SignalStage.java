/*
 * Four constants; their declaration order fixes each ordinal(), from BUILD_URL at 0 to PRE_PROCESS
 * at 3.
 */
package ads.container;

public enum SignalStage {
    BUILD_URL,
    GMS_SIGNALS,
    HTTP,
    PRE_PROCESS
}
