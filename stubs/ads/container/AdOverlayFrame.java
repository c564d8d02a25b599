package ads.container;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for an ads SDK frame (outside code, renamed) that holds an ad's content view. */
public class AdOverlayFrame extends FrameLayout {
    public ContentView contentView;

    public AdOverlayFrame(Context context) {
        super(context);
    }
}
