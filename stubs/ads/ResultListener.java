// Stand-in for the ads SDK's future callback under the name the code uses.
package ads;

public interface ResultListener {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
