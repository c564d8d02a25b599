// Stand-in for an ads SDK request under the name the code uses.
package ads;

public class HandlerRequest {
}
