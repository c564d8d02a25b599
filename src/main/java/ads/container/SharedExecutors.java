/*
 * Creates one BackgroundExecutor when the class loads and shares it as a static constant.
 */
package ads.container;

public class SharedExecutors {
    public static final ads.container.BackgroundExecutor background = new ads.container.BackgroundExecutor();
}
