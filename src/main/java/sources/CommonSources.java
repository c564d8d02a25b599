package sources;

public class CommonSources {
    public static Object common;
}
