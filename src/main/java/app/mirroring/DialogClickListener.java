/*
 * Routes button clicks from two unrelated dialogs through one listener, and the constructor used
 * sets actionId to pick the behaviour. With actionId 0, the click dismisses the dialog, shows a
 * "mirroring ended" snackbar and asks the home activity held in a reference holder to stop
 * mirroring. With actionId 1, it logs and opens a Play Store page for an app. The three Object
 * fields are cast back in onClick, so each constructor's packing must match its switch case.
 */
package app.mirroring;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import evvivia.ui.toolbar.RendererListFragment;
import app.home.model.AppDetails;
import app.evvivia.FileLogger;
import com.fentalin.app.ui.home.HomeActivity;
import com.fentalin.roku.R;

import kotlin.jvm.internal.Ref;

import java.io.Serializable;

import text.StringBuilders;
import checks.Checks;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int actionId;
    public final Object first;
    public final Object second;
    public final Serializable extra;

    /**
     * Packs the mirroring-stop case (actionId 0); first receives the context once onClick runs,
     * and the element of extra is read as the HomeActivity.
     */
    public DialogClickListener(Ref.ObjectRef stringRef, ScreenMirroringFragment screenMirroringFragment, Ref.ObjectRef stringRef2) {
        this.actionId = 0;
        this.first = stringRef;
        this.second = screenMirroringFragment;
        this.extra = stringRef2;
    }

    /**
     * Argument order differs from field order: the string goes into extra and the AppDetails into
     * second, matching the casts in the default case.
     */
    public DialogClickListener(RendererListFragment rendererListFragment, String str, AppDetails appDetails) {
        this.actionId = 1;
        this.first = rendererListFragment;
        this.extra = str;
        this.second = appDetails;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only 0 and 1 come from the constructors, but any value other than 0 takes the store-link
        // path.
        switch (this.actionId) {
            case 0:
                Ref.ObjectRef stringRef = (Ref.ObjectRef) this.first;
                ScreenMirroringFragment screenMirroringFragment = (ScreenMirroringFragment) this.second;
                Ref.ObjectRef stringRef2 = (Ref.ObjectRef) this.extra;
                boolean starting = ScreenMirroringFragment.isStarting;
                Checks.checkParameter(stringRef, "$context");
                Checks.checkParameter(screenMirroringFragment, "this$0");
                Checks.checkParameter(stringRef2, "$activity");
                Checks.checkParameter(dialogInterface, "dialogInterface");
                dialogInterface.dismiss();
                // requireContext throws if the fragment is detached; the catch keeps that from
                // blocking the stop call below, and it also swallows a snackbar failure.
                try {
                    Context requireContext = screenMirroringFragment.requireContext();
                    Checks.checkExpression(requireContext, "requireContext(...)");
                    // Stores the context in the caller's holder before the snackbar, so the holder
                    // is filled even if getString or the snackbar then fails.
                    stringRef.element = requireContext;
                    String string = requireContext.getResources().getString(R.string.screen_mirroring_to_tv_ended);
                    Checks.checkExpression(string, "getString(...)");
                    screenMirroringFragment.showSnackbar(string);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d(screenMirroringFragment.TAG, "user stops mirroring");
                // A null element skips the stop request, so the dialog closes without stopping
                // mirroring.
                HomeActivity homeActivity = (HomeActivity) stringRef2.element;
                if (homeActivity != null) {
                    homeActivity.stopMirroringToDevice("user presses stop");
                    return;
                }
                return;
            default:
                RendererListFragment rendererListFragment = (RendererListFragment) this.first;
                String str = (String) this.extra;
                AppDetails appDetails = (AppDetails) this.second;
                boolean active = RendererListFragment.sessionActive;
                Checks.checkParameter(rendererListFragment, "this$0");
                Checks.checkParameter(dialogInterface, "<anonymous parameter 0>");
                FileLogger.log(rendererListFragment.logTag, "Try to download " + str);
                // Returns early unless the fragment is attached to an activity, because
                // Fragment.startActivity throws when it is not.
                if (rendererListFragment.getActivity() == null || !rendererListFragment.isAdded() || rendererListFragment.isDetached()) {
                    return;
                }
                // The URL is the fixed prefix plus the package name; for a package "a.b" it ends
                // in "?id=a.b", and a VIEW intent opens it in a store app or browser.
                rendererListFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(StringBuilders.newBuilder("https://play.google.com/store/apps/details?id=").append(appDetails.packageName).toString())));
                return;
        }
    }
}
