/*
 * A one-argument function called with a value for the home activity, where mode decides how that
 * value is read. Mode 0 takes a renderer and, when it is null, clears the selection state and
 * returns home. Mode 1 takes a receiver app status number and shows or hides the home fragment's
 * receiver dialogs. Modes 2 and above take a Boolean and pass it to handleConnectionState, which
 * branches on mode again. Every path returns Unit.INSTANCE.
 */
package app.home;

import home.HomeFragment;

import android.app.Dialog;
import android.util.Log;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import evvivia.ui.toolbar.RendererListFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.evvivia.MirrorSdk;
import app.cast.DeviceManager;
import app.cast.DlnaRenderer;

import com.fentalin.app.ui.home.HomeActivity;
import com.fentalin.app.ui.utils.FentaLinTextView;
import com.fentalin.roku.R;

import kotlin.Unit;


import kotlin.jvm.functions.Function1;

import java.util.Arrays;

import kotlin.jvm.internal.Lambda;

public final class StatusObserver extends Lambda implements Function1 {
    public final int mode;
    public final HomeActivity activity;

    @Override
    public final Object invoke(Object p1) {
        switch (this.mode) {
            case 0:
                // Only a null renderer triggers the reset; a non-null one falls through to the
                // return.
                if ((DlnaRenderer) p1 == null) {
                    Log.d("HomeActivity", "no selected");
                    HomeViewModel mirroringViewModel = this.activity.mirroringViewModel;
                    MutableLiveData selectedDevice = mirroringViewModel != null ? mirroringViewModel.consentStatus : null;
                    if (selectedDevice != null) {
                        selectedDevice.postValue(null);
                    }
                    // findViewById is called twice. The null check covers a layout where that view
                    // is absent, and the cast requires it to be a LinearLayout.
                    if (this.activity.findViewById(R.id.allow_connection) != null) {
                        ((LinearLayout) this.activity.findViewById(R.id.allow_connection)).setVisibility(8);
                    }
                    this.activity.goBackToHomePage();
                }
                return Unit.INSTANCE;
            case 1: {
                Integer num = (Integer) p1;
                Log.d("HomeActivity", "receiverappStatus=" + num);
                // Status 3 shows the starting dialog, 2 shows the install dialog for
                // pendingDevice, and 1 shows it for currentDevice. A null or any other number
                // hides the dialog.
                if (num != null && num.intValue() == 3) {
                    this.activity.homeFragment.showStartingMirroringDialog(this.activity);
                } else if (num != null && num.intValue() == 2) {
                    // getInstance() is used here, while status 1 reads the static instance
                    // directly and allows it to be null.
                    this.activity.homeFragment.showInstallReceiverDialog(this.activity, DeviceManager.getInstance().pendingDevice);
                } else if (num != null && num.intValue() == 1) {
                    DeviceManager manager = DeviceManager.instance;
                    this.activity.homeFragment.showInstallReceiverDialog(this.activity, manager != null ? manager.currentDevice : null);
                } else {
                    HomeFragment fragment = this.activity.homeFragment;
                    Log.d("HomeFragment", "hideReceiverAppDialog");
                    Dialog dialog = fragment.dialogHolder;
                    // Only a dialog that is showing is dismissed. A hidden but non-null dialog is
                    // left alone, and a null one is only logged.
                    if (dialog != null && dialog.isShowing()) {
                        Log.d("HomeFragment", "installReceiverAppDialog dismissing");
                        Dialog receiverAppDialog = fragment.dialogHolder;
                        if (receiverAppDialog != null) {
                            receiverAppDialog.dismiss();
                        }
                    } else if (fragment.dialogHolder == null) {
                        Log.d("HomeFragment", "installReceiverAppDialog = null;");
                    }
                }
                return Unit.INSTANCE;
            }
            case 2:
                // p1 must be a Boolean or null, or the cast throws. In mode 2 the value is then
                // ignored by handleConnectionState.
                this.handleConnectionState((Boolean) p1);
                break;
            default:
                this.handleConnectionState((Boolean) p1);
                break;
        }
        return Unit.INSTANCE;
    }

    public StatusObserver(HomeActivity homeActivity, int i) {
        // super(1) sets the lambda's arity to one, matching Function1.
        super(1);
        this.mode = i;
        this.activity = homeActivity;
    }

    /**
     * Mode 2 ignores the Boolean entirely. Any other mode acts only on a non-null value: true
     * shows the connected dialog, and false shows either the renderer list or the Wi-Fi dialog,
     * depending on checkNetworkConnection().
     */
    public final void handleConnectionState(Boolean Boolean2) {
        switch (this.mode) {
            case 2: {
                String message = "can go to purchase Page =true";
                Log.d("HomeActivity", message);
                // The fragment must have been added under the canonical class name of the
                // activity's homeFragment. A missing or invisible fragment is not refreshed.
                HomeFragment fragment = (HomeFragment) this.activity.getSupportFragmentManager().findFragmentByTag(this.activity.homeFragment.getClass().getCanonicalName());
                if (fragment != null && fragment.isVisible()) {
                    fragment.refreshVisibility();
                }
                return;
            }
            default:
                if (Boolean2 != null) {
                    HomeActivity activity = this.activity;
                    boolean localBoolean = Boolean2;
                    if (localBoolean) {
                        String connectedTo = activity.getString(R.string.connected_to);
                        Object[] formatArgs = new Object[1];
                        DlnaRenderer renderer = (DlnaRenderer) MirrorSdk.currentRendererLive.getValue();
                        formatArgs[0] = renderer != null ? renderer.friendlyName : null;
                        // connected_to is formatted with one argument, the current renderer's
                        // friendlyName. A null renderer puts the text null in that slot.
                        String deviceName = String.format(connectedTo, Arrays.copyOf(formatArgs, 1));
                        FentaLinTextView fentaLinTextView = new FentaLinTextView(activity);
                        fentaLinTextView.setTextSize(2, 14.0f);
                        fentaLinTextView.setText(deviceName);
                        fentaLinTextView.setTextColor(activity.getColor(R.color.font_empahsised));
                        // Both values are scaled by applyDimension with unit 1 and the display
                        // metrics, then truncated by the int cast. With a scale factor of 2.0,
                        // that gives 46 top and 32 on each side.
                        float dimension = TypedValue.applyDimension(1, 23.0f, activity.getResources().getDisplayMetrics());
                        int horizontalPadding = (int) TypedValue.applyDimension(1, 16.0f, activity.getResources().getDisplayMetrics());
                        fentaLinTextView.setPadding(horizontalPadding, (int) dimension, horizontalPadding, 0);
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                        builder.setTitle(deviceName);
                        builder.setView(fentaLinTextView);
                        // Action 3 falls to DialogClickHandler's default branch, which stops
                        // mirroring, clears the renderer and stores ALLOWED_ON_TV as false. The
                        // negative button's DismissClickListener(1) only dismisses.
                        builder.setPositiveButton(R.string.disconnect, new DialogClickHandler(activity, 3));
                        builder.setNegativeButton(R.string.cancel_bold, new DismissClickListener(1));
                        // The created dialog is stored in activity.alertDialog within this same
                        // expression. The title is looked up before show(), and a null result
                        // leaves its size unchanged.
                        TextView textView = (TextView) (activity.alertDialog = builder.create()).findViewById(android.R.id.title);
                        if (textView != null) {
                            textView.setTextSize(2, 20.0f);
                        }
                        Dialog dialog3 = activity.alertDialog;
                        dialog3.setOnShowListener(new ShowStyleListener(1, activity));
                        Dialog dialog = activity.alertDialog;
                        dialog.show();
                    } else if (activity.checkNetworkConnection()) {
                        // Each false value builds a new list fragment from the two renderer
                        // LiveData sources, replacing whatever activity.dialogFragment held
                        // before.
                        activity.dialogFragment = new RendererListFragment(MirrorSdk.renderersLive, MirrorSdk.otherRenderersLive);
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        DialogFragment dialogFragment = activity.dialogFragment;
                        if (dialogFragment != null) {
                            dialogFragment.show(supportFragmentManager, "rendererList");
                        }
                    } else {
                        activity.showWifiNotConnectedDialog();
                    }
                }
                return;
        }
    }
}
