package sources;

public class StateSources {
    public static Object state;
}
