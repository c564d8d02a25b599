/*
 * Module with one provider method for a request spec, typed as Object.
 */
package ads.container;

public class RequestSpecModule {

    public Object provideRequestSpec() {
        return null;
    }
}
