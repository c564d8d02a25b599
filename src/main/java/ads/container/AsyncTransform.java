/*
 * Interface whose apply maps a value to a PendingResult and may throw any Exception.
 */
package ads.container;

import future.PendingResult;

public interface AsyncTransform {
    PendingResult apply(Object value) throws Exception;
}
