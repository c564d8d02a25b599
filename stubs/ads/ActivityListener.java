// Stand-in for the ads SDK's activity listener under the name the code uses.
package ads;

import android.app.Activity;

public interface ActivityListener {
    void onActivityChanged(Activity activity);
}
