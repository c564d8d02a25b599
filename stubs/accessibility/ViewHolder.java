package accessibility;

// Stand-in for androidx.core's AccessibilityNodeInfoCompat as the code names it (accessibility.*).
public class ViewHolder {
}
