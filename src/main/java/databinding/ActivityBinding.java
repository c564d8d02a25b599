/*
 * Holds the views of the TV picker screen: the header, two renderer lists, a progress spinner, the
 * refresh and cancel controls and two text rows. Every view comes in through the constructor, and
 * none is looked up here.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import com.fentalin.app.ui.utils.FentaLinTextView;

/**
 * View binding of res/layout/fragment_renderer_list.xml (the TV picker).
 */
public final class ActivityBinding {
    public final LinearLayout root;
    public final LinearLayout headerContainer;
    public final RecyclerView otherRendererListRecyclerView;
    public final FentaLinTextView otherTvContainer;
    public final ProgressBar progressCircular;
    public final FrameLayout refreshButton;
    public final FentaLinTextView cancelButton;
    public final RecyclerView rendererListRecyclerView;
    public final FentaLinTextView whereIsMyTvContainer;

    /**
     * Arguments are stored as given with no null check. Several share a type, so swapping two
     * RecyclerView or FentaLinTextView arguments still compiles but binds the wrong views.
     */
    public ActivityBinding(LinearLayout root, LinearLayout headerContainer, RecyclerView otherRendererListRecyclerView, FentaLinTextView otherTvContainer, ProgressBar progressCircular, FrameLayout refreshButton, FentaLinTextView cancelButton, RecyclerView rendererListRecyclerView, FentaLinTextView whereIsMyTvContainer) {
        this.root = root;
        this.headerContainer = headerContainer;
        this.otherRendererListRecyclerView = otherRendererListRecyclerView;
        this.otherTvContainer = otherTvContainer;
        this.progressCircular = progressCircular;
        this.refreshButton = refreshButton;
        this.cancelButton = cancelButton;
        this.rendererListRecyclerView = rendererListRecyclerView;
        this.whereIsMyTvContainer = whereIsMyTvContainer;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
