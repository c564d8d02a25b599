package ads.container;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the ads SDK's content view (outside code, renamed): a frame told of window visibility. */
public class ContentViewImpl extends FrameLayout implements ContentView {
    public ContentViewImpl(Context context) {
        super(context);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }
}
