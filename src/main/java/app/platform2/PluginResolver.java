package app.platform2;

import android.content.Context;

import com.amazon.whisperlink.platform.FeatureNotFoundException;

import java.util.Iterator;
import java.util.List;

import logging.Logger2;
import app.plugin.PluginRegistry;

/**
 * Plugin marker initializer for application plugins
 *
 */
public class PluginResolver extends PlatformInitializerBase {

    private static final String TAG = "PluginResolver";

    public static final int NONE = 0;

    /**
     * Constructs a plugin marker initializer for android platform and loads the
     * registered plugin classes.
     *
     * @param markerInitializerRef holder of the android context
     */
    public PluginResolver(PlatformMarker markerInitializerRef) {
        super();
        // The marker must be a ContextHolder with a non-null context, or this throws.
        this.contextHolder = (ContextHolder) markerInitializerRef;
        context = this.contextHolder.context;
        // Each listed class is loaded in turn, and one failure does not stop the rest.
        List<String> pluginClasses = PluginRegistry.plugins;
        Logger2.debug(TAG, "ENTER Activate Plugins", null);

        context.getApplicationContext();

        for (Iterator<String> pluginIter = pluginClasses.iterator(); pluginIter.hasNext(); ) {

            String platformName = pluginIter.next();
            try {
                Logger2.debug(TAG, "Loading class:" + platformName, null);
                Class<?> pluginClass = Class.forName(platformName);
                // A platform plugin is kept under its class; any other class is rejected. The
                // RuntimeException is caught by the last handler below, so it is only logged.
                Object plugin = pluginClass.newInstance();
                if (!(plugin instanceof PlatformPlugin)) {
                    Logger2.error(TAG, "Not a Plug In:" + platformName, null);
                    throw new RuntimeException("Not a Plugin:" + platformName);
                }
                transports.put(pluginClass, plugin);
            } catch (ClassNotFoundException e) {
                // A missing class is expected and is logged at info level only.
                Logger2.info(TAG, "Plugin ClassNotFoundException; ignore; class=" + platformName, null);
            } catch (InstantiationException e) {
                Logger2.error(TAG, "Cannot create plugin.", e);
            } catch (IllegalAccessException e) {
                Logger2.error(TAG, "Exception loading plugin.", e);
            } catch (Exception e) {
                Logger2.error(TAG, "Exception configuring plugin.", e);
            }
        }
        Logger2.debug(TAG, "EXIT Activate Plugins", null);
    }

    /**
     * Lookup is by class key in the transports map, where this constructor keeps the plugins.
     */
    public final boolean hasPlugin(Class pluginType) {
        return transports.containsKey(pluginType);

    }

    public final PlatformPlugin getPlugin(Class pluginType) {
        // A type that was never stored throws FeatureNotFoundException instead of returning null.
        if (!transports.containsKey(pluginType)) {
            throw new FeatureNotFoundException();
        }
        return (PlatformPlugin) transports.get(pluginType);
    }
}
