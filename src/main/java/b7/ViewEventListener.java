/*
 * Listener for a view's two events; attachView hands it the view.
 */
package b7;

import android.view.View;

public interface ViewEventListener {
    void onPrimaryEvent();

    void onSecondaryEvent();

    void attachView(View view);
}
