package ads.container;

public class ResponseBody {
    public static final ResponseBody NONE = new ResponseBody(null);

    public final Object body;

    public ResponseBody(Object body) {
        this.body = body;
    }
}
