/*
 * Responds to a button press on one of the home activity's dialogs, with action choosing the
 * response. Action 0 dismisses the dialog and opens the system Wi-Fi settings, and action 1 just
 * returns home. Action 2 puts the activity's purchaseFragment into the container on the back
 * stack. Any other action disconnects the current renderer: it stops active mirroring, clears the
 * renderer in MirrorSdk, posts null to the view model, returns home and stores ALLOWED_ON_TV as
 * false, the opposite of what DialogCancelListener writes.
 */
package app.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.evvivia.FileLogger;
import app.evvivia.MirrorState;
import app.evvivia.MirrorSdk;
import app.ui.purchase.PurchaseFragment;

import com.fentalin.app.ui.home.HomeActivity;
import com.fentalin.roku.R;


import prefs.AppPreferences;


public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int action;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        HomeActivity homeActivity = this.activity;
        SharedPreferences.Editor editor = null;


            switch (this.action) {
                case 0:
                    FileLogger.log("HomeActivity", "dismiss alow");
                    dialogInterface.dismiss();
                    // Settings is started and goBackToHomePage is still called, so the home screen
                    // is reset whatever the user does in settings.
                    homeActivity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                    homeActivity.goBackToHomePage();
                    return;
                case 1:
                    FileLogger.log("HomeActivity", "dismiss deny");
                    // Unlike action 0, this branch makes no explicit dismiss() call.
                    homeActivity.goBackToHomePage();
                    return;
                case 2: {
                    FragmentManager supportFragmentManager = homeActivity.getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    PurchaseFragment purchaseFragment = homeActivity.purchaseFragment;
                    String purchaseScreen = "PurchaseFragment";
                    // The same purchaseFragment instance held by the activity is reused on every
                    // press. The tag also serves as the back-stack name.
                    transaction.replace(R.id.container, purchaseFragment, purchaseScreen);
                    transaction.addToBackStack(purchaseScreen);
                    transaction.commit();
                    FileLogger.log("HomeActivity", "purchase");
                    return;
                }
                default: {
                    LiveData playbackState = MirrorSdk.playerState;
                    Log.d("HomeActivity", "user disconnects cur  playback state is " + playbackState.getValue());
                    // Mirroring is stopped only in the playing or transitioning state; in any
                    // other state the disconnect goes on without it.
                    if (playbackState.getValue() == MirrorState.MIRRORING_TO_TV_PLAYING || playbackState.getValue() == MirrorState.MIRRORING_TO_TV_TRANSITIONING) {
                        homeActivity.stopMirroringToDevice("user disconnects");
                    }
                    FileLogger.log("HomeActivity", "disconnecting device");
                    // The renderer is cleared even when nothing was playing, so this action always
                    // drops the current device.
                    MirrorSdk.setCurrentRenderer(null);
                    HomeViewModel mirroringViewModel = homeActivity.mirroringViewModel;
                    // A missing view model, or a null consentStatus, skips the reset.
                    MutableLiveData selectedDevice = mirroringViewModel != null ? mirroringViewModel.consentStatus : null;
                    if (selectedDevice != null) {
                        selectedDevice.postValue(null);
                    }
                    homeActivity.goBackToHomePage();
                    SharedPreferences preferences = AppPreferences.preferences;
                    if (preferences != null) {
                        SharedPreferences.Editor edit = preferences.edit();
                        if (edit != null) {
                            editor = edit.putBoolean("ALLOWED_ON_TV", false);
                        }
                    }
                    if (editor != null) {
                        editor.commit();
                    }
                    return;
                }
            }

    }

    /**
     * Every action acts on this activity; the dialog passed to onClick is used only by action 0.
     */
    public final HomeActivity activity;

    public DialogClickHandler(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
