/*
 * Callback interface that receives an AdResponse through onResponse.
 */
package ads.container;

public interface ResponseListener {
    void onResponse(AdResponse response);
}
