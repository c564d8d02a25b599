package ads.container;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for an ads SDK frame (outside code, renamed) that holds an ad's content view. */
public class AdFrame extends FrameLayout {
    public ContentView contentView;

    public AdFrame(Context context) {
        super(context);
    }
}
