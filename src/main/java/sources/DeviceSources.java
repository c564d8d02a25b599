package sources;

public class DeviceSources {
    public static Object device;
}
