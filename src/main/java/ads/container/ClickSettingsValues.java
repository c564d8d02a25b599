/*
 * An empty final class; ClickSettings.VALUES holds its shared instance.
 */
package ads.container;

public final class ClickSettingsValues {
}
