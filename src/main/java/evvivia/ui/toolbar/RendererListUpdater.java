/*
 * Function1 callback that takes a new renderer list, replaces one of the fragment's lists with it,
 * and installs a new RendererListAdapter on the matching RecyclerView with the fragment as
 * listener. Modes 0 and 1 replace devices and use the main list view, and mode 0 also logs the
 * change. Any other mode replaces otherDevices and uses the second list view. invoke always
 * returns Unit.
 */
package evvivia.ui.toolbar;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.purchase.RendererListAdapter;

import checks.Checks;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import databinding.ActivityBinding;

import kotlin.Unit;

import java.util.ArrayList;

public final class RendererListUpdater extends Lambda implements Function1 {
    // Selects which list of the fragment gets replaced.
    public final int mode;
    public final RendererListFragment owner;

    public RendererListUpdater(RendererListFragment rendererListFragment, int i) {
        super(1);
        this.mode = i;
        this.owner = rendererListFragment;
    }

    /**
     * Contents are copied into the fragment's own list by clear then addAll. Passing that same
     * list object would leave it empty, because clear runs first.
     */
    public final void updateList(ArrayList arrayList) {
        switch (this.mode) {
            case 0:
                this.owner.devices.clear();
                Log.d(this.owner.logTag, "renderer list change");
                this.owner.devices.addAll(arrayList);
                // Without an attached activity only the list contents change; no adapter is
                // installed until a later call while attached.
                if (this.owner.getActivity() != null) {
                    RendererListFragment rendererListFragment = this.owner;
                    ArrayList arrayList2 = rendererListFragment.devices;
                    rendererListFragment.getActivity();
                    RendererListAdapter rendererListAdapter = new RendererListAdapter(arrayList2);
                    ActivityBinding activityBinding = this.owner.binding;
                    // A null binding while attached is reported through Checks.fail, and the throw
                    // null after it means this path never returns normally.
                    if (activityBinding != null) {
                        ((RecyclerView) activityBinding.rendererListRecyclerView).setAdapter(rendererListAdapter);
                        rendererListAdapter.listener = this.owner;
                        return;
                    }
                    Checks.fail("binding");
                    throw null;
                }
                return;
            // Same steps as mode 0, without the log line.
            case 1:
                this.owner.devices.clear();
                this.owner.devices.addAll(arrayList);
                if (this.owner.getActivity() != null) {
                    RendererListFragment rendererListFragment2 = this.owner;
                    ArrayList arrayList3 = rendererListFragment2.devices;
                    rendererListFragment2.getActivity();
                    RendererListAdapter rendererListAdapter2 = new RendererListAdapter(arrayList3);
                    ActivityBinding activityBinding2 = this.owner.binding;
                    if (activityBinding2 != null) {
                        ((RecyclerView) activityBinding2.rendererListRecyclerView).setAdapter(rendererListAdapter2);
                        rendererListAdapter2.listener = this.owner;
                        return;
                    }
                    Checks.fail("binding");
                    throw null;
                }
                return;
            // Every mode other than 0 and 1 replaces otherDevices and fills the second
            // RecyclerView.
            default:
                this.owner.otherDevices.clear();
                this.owner.otherDevices.addAll(arrayList);
                if (this.owner.getActivity() != null) {
                    RendererListFragment rendererListFragment3 = this.owner;
                    ArrayList arrayList4 = rendererListFragment3.otherDevices;
                    rendererListFragment3.getActivity();
                    RendererListAdapter rendererListAdapter3 = new RendererListAdapter(arrayList4);
                    ActivityBinding activityBinding3 = this.owner.binding;
                    if (activityBinding3 != null) {
                        ((RecyclerView) activityBinding3.otherRendererListRecyclerView).setAdapter(rendererListAdapter3);
                        rendererListAdapter3.listener = this.owner;
                        return;
                    }
                    Checks.fail("binding");
                    throw null;
                }
                return;
        }
    }

    /**
     * All three branches make the same call. The argument is cast to ArrayList, so any other type
     * throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                updateList((ArrayList) obj);
                break;
            case 1:
                updateList((ArrayList) obj);
                break;
            default:
                updateList((ArrayList) obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
