// Stand-in for androidx.core's InputContentInfoCompat implementation as the code names it
// (inputcontent.*).
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfoImpl {
    Uri getContentUri2();

    ClipDescription getDescription();

    Uri getLinkUri2();

    Object getContentInfo();

    void requestContentPermission();
}
