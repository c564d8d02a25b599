/*
 * Handles a tap on a renderer row: it checks that the row still matches the adapter's current
 * list, then either offers a download dialog for another app or starts casting to the chosen
 * renderer. RendererListAdapter.onBindViewHolder builds the listener with the holder, renderer and
 * position of that bind, and onClick rechecks them against getRenderers at tap time because the
 * list can change between bind and tap. Inconsistent states are reported to Crashlytics and not
 * acted on. The adapter's listener must be a RendererListFragment, whose Context, resources and
 * log tag the dialog and logs use.
 */
package app.purchase;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import app.evvivia.FileLogger;
import app.evvivia.FirebaseEventLogger;
import evvivia.ui.toolbar.ReceiverStatusListener;
import app.cast.DeviceManager;
import app.cast.DlnaRenderer;
import app.home.DismissClickListener;
import app.home.model.AppDetails;
import app.mirroring.DialogClickListener;
import evvivia.ui.toolbar.RendererListFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import catalog.AppCatalog;

import com.fentalin.app.ui.utils.FentaLinTextView;
import com.fentalin.roku.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Iterator;
import java.util.List;

public final class RendererClickListener implements View.OnClickListener {

    public final RendererListAdapter adapter;
    public final RendererItemViewHolder holder;
    public final DlnaRenderer renderer;
    /**
     * Position at bind time; used only to report which renderer sat there when the names disagree.
     */
    public final int position;

    public RendererClickListener(RendererListAdapter adapter, RendererItemViewHolder holder, DlnaRenderer dlnaRenderer, int position) {

        this.adapter = adapter;
        this.holder = holder;
        this.renderer = dlnaRenderer;
        this.position = position;

    }

    @Override
    public final void onClick(View view) {

        RendererListAdapter adapter = this.adapter;
        RendererItemViewHolder holder = this.holder;
        DlnaRenderer renderer = this.renderer;
        int clickedPosition = this.position;

        Log.d(adapter.tag,  "onBindViewHolder: "+holder.getAdapterPosition()+ "  renderer is " + renderer+" friendlyName is "+renderer.friendlyName + ' ');

        RendererListAdapter rendererListAdapter = adapter;
        rendererListAdapter.getRenderers();

        // getAdapterPosition returns -1 when the holder has no current position, and an index at
        // or past the size means the list shrank; for example, with 3 renderers a holder at
        // position 3 ends up here.
        if (rendererListAdapter.getRenderers().isEmpty() || holder.getAdapterPosition() < 0 || rendererListAdapter.getRenderers().size() <= holder.getAdapterPosition()) {

            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            StringBuilder sb = new StringBuilder();
            sb.append("");
            RendererListAdapter rendererListAdapter2 = rendererListAdapter;
            rendererListAdapter2.getRenderers();
            if (rendererListAdapter2.getRenderers().isEmpty()) {
                sb.append("mList.isEmpty");
            } else {
                sb.append("mList.size=" + rendererListAdapter2.getRenderers().size() + " position=" + holder.getAdapterPosition());

            }
            final String msg = sb.toString();
            crashlytics.log(msg);
            // Nothing else happens on this path, so the tap is dropped.
            crashlytics.sendUnsentReports();


        } else {
            // Renderers are matched by friendlyName, not by identity, so a different object with
            // the same name still counts as the tapped one.
            boolean areEqual = renderer.friendlyName.equals(((DlnaRenderer) rendererListAdapter.getRenderers().get(holder.getAdapterPosition())).friendlyName);

            DlnaRenderer dlnaRenderer = null;
            if (areEqual) {

                // With no listener set, a matching tap does nothing.
                RendererSelectListener mirroringViewModel = adapter.listener;

                if (mirroringViewModel != null) {

                    List renderers = adapter.getRenderers();
                    int boundPosition = holder.getAdapterPosition();

                    dlnaRenderer = (DlnaRenderer)renderers.get(boundPosition);

                    DlnaRenderer renderer2 = dlnaRenderer;

                    // The cast throws if the listener is of any other type.
                    RendererListFragment fragment = (RendererListFragment)mirroringViewModel;

                    FileLogger.log(fragment.logTag, "selected renderer manufacturer " + renderer2.manufacturer.toLowerCase());

                    DeviceManager deviceManager = DeviceManager.getInstance();

                    String aliasedName = deviceManager.mapToMirrorName(renderer2.alias);

                    // A non-null mapped name other than this one literal leads to the download
                    // dialog; a null name or that literal leads to casting.
                    if (aliasedName != null && !aliasedName.equals("Roku Screen Mirroring + Cast")) {

                        Context context1 = fragment.getContext();

                        if (context1 != null) {
                            FileLogger.log(fragment.logTag, "onOtherAppsRendererSelected " + aliasedName);
                            FentaLinTextView textView = new FentaLinTextView(context1);
                            // Unit 2 is sp and unit 1 below is dp, so the title is 14sp text with
                            // 16dp side padding and 23dp top padding.
                            textView.setTextSize(2, 14.0f);
                            textView.setText(aliasedName);

                            textView.setTextColor(context1.getColor(R.color.font_empahsised) );
                            float applyDimension = TypedValue.applyDimension(1, 23.0f, fragment.getResources().getDisplayMetrics());
                            int horizontalPadding = (int) TypedValue.applyDimension(1, 16.0f, fragment.getResources().getDisplayMetrics());
                            textView.setPadding(horizontalPadding, (int) applyDimension, horizontalPadding, 0);

                            // The catalog is loaded only when empty; the loop below then scans it
                            // for the first app whose name equals the mapped name.
                            if (AppCatalog.apps.isEmpty()) {
                                AppCatalog.load();
                            }

                            Iterator iterator = AppCatalog.apps.iterator();

                            Object found;
                            while (true) {

                                if (iterator.hasNext()) {

                                    found = iterator.next();
                                    if (((AppDetails) found).name.equals(aliasedName)) {
                                        break;
                                    }
                                } else {
                                    found = null;
                                    break;
                                }
                            }
                            AppDetails appDetails = (AppDetails) found;
                            if (appDetails == null) {

                                // Without a catalog entry there is no URL to offer, so the tap
                                // ends after logging.
                                FileLogger.log(fragment.logTag, "no app found for " + aliasedName);
                                return;

                            } else {
                                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context1);
                                alertDialogBuilder.setTitle(aliasedName);
                                alertDialogBuilder.setCustomTitle(textView);
                                alertDialogBuilder.setMessage(context1.getString(R.string.download_other_app, new Object[]{aliasedName, appDetails.url}));
                                // The positive button hands the fragment, the mapped name and the
                                // catalog entry to DialogClickListener.
                                alertDialogBuilder.setPositiveButton(R.string.download, new DialogClickListener(fragment, aliasedName, appDetails));
                                alertDialogBuilder.setNegativeButton(R.string.cancel_bold, new DismissClickListener(7));
                                alertDialogBuilder.create().show();
                            }
                        }

                    } else {
                        Bundle bundle = new Bundle();
                        String friendlyName = renderer2.friendlyName;
                        // Each value is stored under a key equal to itself, so the event's keys
                        // differ per renderer.
                        bundle.putString(friendlyName, friendlyName);
                        String alias = renderer2.alias;
                        bundle.putString(alias, alias);
                        FirebaseEventLogger.logEvent(bundle, 4);
                        // castState is set to TRUE right after the status check is started, in the
                        // same call.
                        renderer2.checkReceiverAppStatus(new ReceiverStatusListener(fragment, renderer2));
                        app.evvivia.MirrorSdk.castState.setValue(Boolean.TRUE);
                    }
                }

            } else {

                // On a name mismatch, the renderer at the bind-time position is logged; if the list
                // shrank below that position, null is logged in its place.
                DlnaRenderer renderer3 = clickedPosition < adapter.getRenderers().size() ? (DlnaRenderer) adapter.getRenderers().get(clickedPosition) : null;
                String name = "mlist position renderer = "+ (renderer3 != null ? renderer3.friendlyName : null) + " renderer = "+ renderer.friendlyName;
                final String msg2 = name;
                // As on the out-of-range path, the mismatch is only logged and pending reports are
                // sent.
                FirebaseCrashlytics instance2 = FirebaseCrashlytics.getInstance();
                instance2.log(msg2);
                instance2.sendUnsentReports();


            }
        }
    }
}
