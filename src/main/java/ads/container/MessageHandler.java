/*
 * Other kinds do nothing and the message map is never read; when kind is 4, target must be a
 * RewardListener or the cast throws ClassCastException.
 */
package ads.container;

import java.util.Map;

/** Handles a message from an ad's page (kind 4: a reward). */
public final class MessageHandler {
    public final int kind;
    public final Object target;

    public MessageHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void handle(Map message) {
        if (this.kind == 4) {
            ((RewardListener) this.target).onReward();
        }
    }
}
