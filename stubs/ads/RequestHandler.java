// Stand-in for an ads SDK request handler under the name the code uses.
package ads;

public interface RequestHandler {
    HandlerResponse handle(HandlerRequest request);
}
