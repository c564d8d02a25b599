/*
 * One-method contract that receives a message as a HashMap.
 */
package ads.container;

import java.util.HashMap;

public interface WebMessageListener {
    void handleMessage(HashMap map);
}
