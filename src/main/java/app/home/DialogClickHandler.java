package app.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.j0_2;
import androidx.lifecycle.n0_2;

import app.evvivia.FileLogger;
import app.evvivia.MirrorState;
import app.evvivia.MirrorSdk;
import app.ui.purchase.PurchaseFragment;

import com.fentalin.app.ui.home.HomeActivity;
import com.fentalin.roku.R;

import navigation.Screens;

import prefs.AppPreferences;

import reflect.TypeRef;

/**
 * Click handler for the home screen dialogs; the action number picks which button behaviour runs.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int action;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        HomeActivity homeActivity = this.activity;
        SharedPreferences.Editor editor = null;


            // Action 0 opens Wi-Fi settings, 1 only returns home, 2 opens the purchase screen, and
            // any other value disconnects the current TV.
            switch (this.action) {
                case 0:
                    FileLogger.log("HomeActivity", "dismiss alow");
                    dialogInterface.dismiss();
                    homeActivity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                    homeActivity.goBackToHomePage();
                    return;
                case 1:
                    FileLogger.log("HomeActivity", "dismiss deny");
                    homeActivity.goBackToHomePage();
                    return;
                case 2: {
                    FragmentManager supportFragmentManager = homeActivity.getSupportFragmentManager();
                    BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
                    PurchaseFragment purchaseFragment = homeActivity.purchaseFragment;
                    TypeRef purchaseScreen = Screens.purchase;
                    // The purchase screen's name serves as both the fragment tag and the back
                    // stack entry name, so pressing back pops exactly this transaction.
                    transaction.e(R.id.container, purchaseFragment, purchaseScreen.name());
                    transaction.addToBackStack(purchaseScreen.name());
                    transaction.g();
                    FileLogger.log("HomeActivity", "purchase");
                    return;
                }
                default: {
                    j0_2 playbackState = MirrorSdk.playerState;
                    Log.d("HomeActivity", "user disconnects cur  playback state is " + playbackState.getValue());
                    // Mirroring is stopped only while it is playing or transitioning; in any other
                    // state the renderer is cleared without a stop call.
                    if (playbackState.getValue() == MirrorState.MIRRORING_TO_TV_PLAYING || playbackState.getValue() == MirrorState.MIRRORING_TO_TV_TRANSITIONING) {
                        homeActivity.stopMirroring("user disconnects");
                    }
                    FileLogger.log("HomeActivity", "disconnecting device");
                    // The selected renderer is cleared before returning home, so that screens
                    // reacting to the change already see no device.
                    MirrorSdk.setCurrentRenderer(null);
                    MirroringViewModel mirroringViewModel = homeActivity.mirroringViewModel;
                    n0_2 selectedDevice = mirroringViewModel != null ? mirroringViewModel.selectedDevice : null;
                    if (selectedDevice != null) {
                        selectedDevice.i(null);
                    }
                    homeActivity.goBackToHomePage();
                    // Preferences may not be set up yet; in that case the consent flag stays
                    // unchanged and nothing is written.
                    SharedPreferences preferences = AppPreferences.preferences;
                    if (preferences != null) {
                        SharedPreferences.Editor edit = preferences.edit();
                        if (edit != null) {
                            editor = edit.putBoolean("ALLOWED_ON_TV", false);
                        }
                    }
                    if (editor != null) {
                        // commit writes synchronously, so the flag is stored before the handler
                        // returns.
                        editor.commit();
                    }
                    return;
                }
            }

    }

    public final HomeActivity activity;

    public DialogClickHandler(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
