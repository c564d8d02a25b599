/*
 * Holds constants only, a GraphFactory and the toolbar's styleable array from R, and the private
 * constructor prevents instances.
 */
package protocol;

import com.fentalin.roku.R;

/** Attribute tables that views read with obtainStyledAttributes. */
public final class ProtocolUtil {
    /** A factory constant of the ad component graph (ads/container). */
    public static final ads.container.StaticFactory factory = new ads.container.GraphFactory(0);

    /** FentaLinToolBar's attributes: 0 title, 1 backArrow, 2 castButton, 3 rightIcon. */
    public static final int[] toolBarAttrs = R.styleable.FentaLinToolBar;

    private ProtocolUtil() {
    }
}
