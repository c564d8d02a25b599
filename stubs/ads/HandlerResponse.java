// Stand-in for an ads SDK response under the name the code uses.
package ads;

public class HandlerResponse {
}
