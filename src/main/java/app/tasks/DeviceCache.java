package app.tasks;

/** A Fire TV's remote install service, as a renderer holds it (InstalledPackageInfo). */
public interface DeviceCache {
}
