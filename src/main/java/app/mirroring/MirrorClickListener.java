/*
 * Handles view clicks on the mirroring screen, with actionId choosing one of four actions: 0 taps
 * the audio switch, 1 refreshes the audio switch, 2 opens the purchase screen, and any other value
 * drives the start/stop mirroring button. With the audio switch on, the start path starts at once
 * if the audio permission is granted, or else marks a pending start and requests the permission.
 * With the switch off, it either stops a running session or shows an audio warning dialog. That
 * dialog's buttons use PermissionDialogListener values 1 and 2, and DialogStyleListener 1 styles
 * it when shown. binding and permissionUtils must be set before any click reaches a branch that
 * reads them.
 */
package app.mirroring;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.evvivia.FileLogger;
import app.tasks2.RequestCodes;
import app.ui.purchase.PurchaseFragment;
import binding.MirrorBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.fentalin.app.ui.utils.FentaLinTextView;
import com.fentalin.roku.R;
import androidx.core.content.ContextCompat;
import permission.PermissionUtils;
import checks.Checks;

public final class MirrorClickListener implements View.OnClickListener {
    public final int actionId;
    public final ScreenMirroringFragment fragment;

    public MirrorClickListener(ScreenMirroringFragment screenMirroringFragment, int i) {
        this.actionId = i;
        this.fragment = screenMirroringFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                ScreenMirroringFragment screenMirroringFragment = this.fragment;
                boolean starting = ScreenMirroringFragment.isStarting;
                Checks.checkParameter(screenMirroringFragment, "this$0");
                MirrorBinding mirrorBinding = screenMirroringFragment.binding;
                // performClick toggles the switch and fires its own click listener, so tapping
                // this view acts exactly like tapping the switch.
                if (mirrorBinding != null) {
                    ((SwitchCompat) mirrorBinding.audioToggle).performClick();
                    return;
                } else {
                    // The throw null after it ends the branch even if throwMissing returns.
                    Checks.throwMissing("binding");
                    throw null;
                }
            case 1:
                ScreenMirroringFragment screenMirroringFragment2 = this.fragment;
                boolean starting2 = ScreenMirroringFragment.isStarting;
                Checks.checkParameter(screenMirroringFragment2, "this$0");
                screenMirroringFragment2.updateAudioSwitch();
                return;
            case 2:
                Fragment fragment = this.fragment;
                boolean starting3 = ScreenMirroringFragment.isStarting;
                Checks.checkParameter(fragment, "this$0");
                int code = RequestCodes.code;
                PurchaseFragment purchaseFragment = PurchaseFragment.createPurchaseFragment();
                // requireActivity throws when the fragment is not attached to an activity.
                FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
                supportFragmentManager.getClass();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // Replaces whatever is in R.id.container, and the back-stack entry lets Back
                // return to the mirroring screen.
                transaction.replace(R.id.container, purchaseFragment, "PurchaseFragment");
                transaction.addToBackStack("PurchaseFragment");
                transaction.commit();
                return;
            default:
                ScreenMirroringFragment screenMirroringFragment3 = this.fragment;
                boolean starting4 = ScreenMirroringFragment.isStarting;
                Checks.checkParameter(screenMirroringFragment3, "this$0");
                FileLogger.log(screenMirroringFragment3.TAG, "startMirroringButton plays");
                MirrorBinding mirrorBinding2 = screenMirroringFragment3.binding;
                if (mirrorBinding2 == null) {
                    Checks.throwMissing("binding");
                    throw null;
                } else if (((SwitchCompat) mirrorBinding2.audioToggle).isChecked()) {
                    PermissionUtils permissionUtils = screenMirroringFragment3.permissionUtils;
                    if (permissionUtils == null) {
                        Checks.throwMissing("permissionUtils");
                        throw null;
                    } else if (permissionUtils.isGranted(screenMirroringFragment3.audioPermission)) {
                        screenMirroringFragment3.startMirroringWithAd();
                    } else {
                        // Marks the start as pending before any request. The request itself is
                        // made only when checkSelfPermission reports the permission as denied.
                        screenMirroringFragment3.startAfterPermission = true;
                        String permission = screenMirroringFragment3.audioPermission;
                        int requestCode = screenMirroringFragment3.audioPermissionRequestCode;
                        // -1 means the permission is currently denied
                        if (ContextCompat.checkSelfPermission(screenMirroringFragment3.requireContext(), permission) == -1) {
                            screenMirroringFragment3.requestPermissions(new String[]{permission}, requestCode);
                            if (screenMirroringFragment3.shouldShowRequestPermissionRationale(permission)) {
                                screenMirroringFragment3.requestPermissions(new String[]{permission}, requestCode);
                            }
                        }
                    }
                } else {
                    MirrorBinding mirrorBinding3 = screenMirroringFragment3.binding;
                    if (mirrorBinding3 == null) {
                        Checks.throwMissing("binding");
                        throw null;
                    } else if (Checks.areEqual(((FentaLinTextView) mirrorBinding3.startMirroringTextView).getText(), screenMirroringFragment3.getResources().getString(R.string.stop_mirroring))) {
                        // Reached only when the label reads the stop text, so this click ends the
                        // session.
                        screenMirroringFragment3.startOrStopMirroring(false);
                    } else {
                        Context requireContext = screenMirroringFragment3.requireContext();
                        Checks.checkExpression(requireContext, "requireContext(...)");
                        // Builds a custom title view for the warning dialog; a later click that
                        // reuses the cached dialog builds it again but never uses it.
                        FentaLinTextView fentaLinTextView = new FentaLinTextView(requireContext);
                        fentaLinTextView.setTextSize(2, 16.0f);
                        fentaLinTextView.setText(screenMirroringFragment3.getResources().getString(R.string.audio_warning_title));
                        fentaLinTextView.setTextColor(screenMirroringFragment3.getResources().getColor(R.color.font_empahsised));
                        int sidePadding = (int) screenMirroringFragment3.dialogPaddingSide;
                        // Side padding comes from dialogPaddingSide and top padding from
                        // dialogPaddingTop, both truncated to int px, with bottom padding 0.
                        fentaLinTextView.setPadding(sidePadding, (int) screenMirroringFragment3.dialogPaddingTop, sidePadding, 0);
                        // Without an attached activity, no dialog is shown and the click does
                        // nothing further.
                        if (screenMirroringFragment3.getActivity() != null) {
                            Dialog existingDialog = screenMirroringFragment3.pendingDialog;
                            // The dialog is built once and cached in pendingDialog; later clicks
                            // only show it again, so its buttons and title stay as first built.
                            if (existingDialog == null) {
                                FragmentActivity requireActivity = screenMirroringFragment3.requireActivity();
                                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(requireActivity);
                                alertDialogBuilder.setCustomTitle(fentaLinTextView);
                                alertDialogBuilder.setMessage(R.string.audio_warning);
                                // Value 1 takes PermissionDialogListener's enable-audio path, and
                                // value 2 takes its continue-without-audio path.
                                alertDialogBuilder.setPositiveButton(R.string.enable_audio, new PermissionDialogListener(screenMirroringFragment3, 1));
                                alertDialogBuilder.setNegativeButton(R.string.continue_without_audio, new PermissionDialogListener(screenMirroringFragment3, 2));
                                screenMirroringFragment3.pendingDialog = alertDialogBuilder.create();
                                // The show listener is attached after create and before show so
                                // that the first display is already styled; DialogStyleListener 1
                                // reads pendingDialog, which is assigned just above.
                                screenMirroringFragment3.pendingDialog.setOnShowListener(new DialogStyleListener(screenMirroringFragment3, 1));
                                Dialog confirmDialog = screenMirroringFragment3.pendingDialog;
                                Checks.checkNotNull(confirmDialog);
                                confirmDialog.show();
                                return;
                            }
                            existingDialog.show();
                        }
                    }
                }
                return;
        }
    }
}
