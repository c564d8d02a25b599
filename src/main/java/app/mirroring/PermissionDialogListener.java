/*
 * Handles the audio-permission dialog buttons of the mirroring screen. The settings branches build
 * an APPLICATION_DETAILS_SETTINGS intent pointing at the host activity's package. The enable-audio
 * path requests the runtime permission while it may still ask, otherwise sends the user to
 * settings, and once the permission is granted turns the audio switch on and saves AUDIO_ENABLED.
 * MirrorClickListener attaches values 1 and 2 to its audio warning dialog.
 */
package app.mirroring;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.home.DismissClickListener;
import binding.MirrorBinding;
import permission.PermissionUtils;
import prefs.AppPreferences;
import checks.Checks;

/**
 * Dialog button handler for ScreenMirroringFragment; actionId 0 opens app settings, 2 continues
 * without audio, any other value runs the enable-audio path.
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int actionId;
    public final ScreenMirroringFragment fragment;

    public PermissionDialogListener(ScreenMirroringFragment screenMirroringFragment, int i) {
        this.actionId = i;
        this.fragment = screenMirroringFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // hasPackage stays true unless the fragment has no activity or the activity gives no
        // package name.
        boolean hasPackage = true;
        SharedPreferences.Editor editor = null;
        switch (this.actionId) {
            case 0:
                Fragment fragment = this.fragment;
                boolean starting = ScreenMirroringFragment.isStarting;
                Checks.checkParameter(fragment, "this$0");
                Checks.checkParameter(dialogInterface, "dialogInterface");
                dialogInterface.dismiss();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context context = fragment.getActivity();
                if ((context != null ? context.getPackageName() : null) == null) {
                    hasPackage = false;
                }
                // Without a package name nothing is started, so the settings page opens only for
                // an attached fragment.
                if (hasPackage) {
                    Context requireActivity = fragment.getActivity();
                    String packageName = null;
                    if (requireActivity != null) {
                        packageName = requireActivity.getPackageName();
                    }
                    // Uri.fromParts with the "package" scheme gives a URI such as "package:a.b",
                    // which the settings screen uses to pick the app.
                    intent.setData(Uri.fromParts("package", packageName, null));
                    fragment.startActivity(intent);
                    return;
                }
                return;
            case 2:
                // Saves audio off as the dismiss does, then starts as the audio-on path does.
                new DismissClickListener(6).onClick(dialogInterface, i);
                // Starts right away without a permission check, since this button continues
                // without audio.
                this.fragment.startMirroringWithAd();
                return;
            default:
                ScreenMirroringFragment screenMirroringFragment = this.fragment;
                boolean starting2 = ScreenMirroringFragment.isStarting;
                Checks.checkParameter(screenMirroringFragment, "this$0");
                Checks.checkParameter(dialogInterface, "dialogInterface");
                // Dismisses first so the dialog does not stay open behind the permission prompt or
                // the settings screen.
                dialogInterface.dismiss();
                PermissionUtils permissionUtils = screenMirroringFragment.permissionUtils;
                if (permissionUtils == null) {
                    Checks.throwMissing("permissionUtils");
                    throw null;
                } else if (!permissionUtils.isGranted(screenMirroringFragment.audioPermission)) {
                    // While canAskAudioPermission is set, the runtime prompt is shown; otherwise
                    // the user is sent to this app's settings page to grant it there.
                    if (screenMirroringFragment.canAskAudioPermission) {
                        screenMirroringFragment.requestPermissions(new String[]{screenMirroringFragment.audioPermission}, screenMirroringFragment.audioPermissionRequestCode);
                    } else {
                        Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Context activity = screenMirroringFragment.getActivity();
                        String packageName = null;
                        if (activity != null) {
                            packageName = activity.getPackageName();
                        }
                        // If the fragment has lost its activity, packageName is null here and the
                        // intent is started anyway, unlike in case 0.
                        intent2.setData(Uri.fromParts("package", packageName, null));
                        screenMirroringFragment.startActivity(intent2);
                    }
                } else {
                    MirrorBinding mirrorBinding = screenMirroringFragment.binding;
                    if (mirrorBinding != null) {
                        ((SwitchCompat) mirrorBinding.audioToggle).setChecked(true);
                        // If the shared preferences are not initialised, the switch is still
                        // turned on but AUDIO_ENABLED is not saved.
                        SharedPreferences sharedPreferences = AppPreferences.preferences;
                        if (sharedPreferences != null) {
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            if (edit != null) {
                                editor = edit.putBoolean("AUDIO_ENABLED", true);
                            }
                        }
                        if (editor != null) {
                            // commit writes synchronously and returns a success flag, which is
                            // ignored here.
                            editor.commit();
                            return;
                        }
                        return;
                    }
                    Checks.throwMissing("binding");
                    throw null;
                }
                return;
        }
    }
}
