/*
 * Holds one PlayerHandle in a public field, with no behavior.
 */
package ads.container;

public class PlayerListenerBridge {
    public PlayerHandle player;
}
