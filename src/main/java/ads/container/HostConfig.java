/*
 * Empty class with no members declared.
 */
package ads.container;

public class HostConfig {
}
