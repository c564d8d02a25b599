/*
 * Each AdResponseSet gets its own CommonInfo instance, whose adConfig stays null until assigned.
 */
package ads.container;

/** The ads of a response with what they share. */
public class AdResponseSet {
    public final CommonInfo commonInfo = new CommonInfo();

    public static final class CommonInfo {
        public Object adConfig;
    }
}
