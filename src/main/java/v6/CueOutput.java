/*
 * Single-method callback that receives cues as an untyped Object.
 */
package v6;

public interface CueOutput {
    void accept(Object cues);
}
