// Stand-in for ViewPager2's accessibility provider as the code names it (pager.*): the pager it
// serves.
package pager;

import androidx.viewpager2.widget.ViewPager2;

public class PagerAccessibilityProvider {
    public ViewPager2 viewPager;
}
