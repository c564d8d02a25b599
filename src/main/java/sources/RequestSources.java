package sources;

public class RequestSources {
    public static Object request;
}
