/*
 * Presents a loaded consent form for the home fragment. It first records that the form loaded,
 * then acts only while the fragment is attached. It requires a main-thread call and allows a
 * single show per form through the form's showCalled flag. A successful show posts a FormTask for
 * the web view's client, ties FormLifecycleCallbacks to the activity and hosts the web view in a
 * non-cancelable full-screen Dialog. A ConsentFormListener gets the dismissal, and show failures
 * reach that same listener through onDismissed instead of being thrown.
 */
package app.home;

import home.HomeFragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.Log;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.consent_sdk.zzg;

import consent.FormLoadListener;

import consentsdk.ConsentInfo;
import consentsdk.FormLifecycleCallbacks;
import consentsdk.FormTask;
import consentsdk.FormWebView;
import consentsdk.MessageForm;

import java.util.Objects;

public final class ConsentLoadCallback implements FormLoadListener {
    public final HomeFragment fragment;
    public final FragmentActivity activity;
    public final ConsentInfo consentInfo;

    @Override
    public final void onLoaded(MessageForm form2) {
        Log.d("HomeFragment", "consent form loaded");
        // The flag is set before the isAdded check, so it is recorded even when the fragment is
        // detached and nothing is shown.
        this.fragment.consentFormLoaded = true;
        if (this.fragment.isAdded()) {
            ConsentFormListener listener = new ConsentFormListener(this.consentInfo, this.fragment);
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            // compareAndSet flips showCalled atomically, so only the first show attempt on a form
            // proceeds. Every later attempt goes to onDismissed with a message chosen by
            // privacyOptions.
            if (!form2.showCalled.compareAndSet(false, true)) {
                listener.onDismissed(new zzg(3,
                        form2.privacyOptions ? "Privacy options form is being loading. Please try again later."
                        : "ConsentForm#show can only be invoked once.").a());
            } else {
                // Shows the loaded form in a full-screen translucent dialog
                FormWebView webView = form2.webView;
                android.support.v4.media.d_2 client = webView.client;
                Objects.requireNonNull(client);
                webView.handler.post(new FormTask(client, 0));
                FormLifecycleCallbacks lifecycleCallbacks = new FormLifecycleCallbacks(form2, this.activity);
                form2.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                // The callbacks are registered on the application and also stored on the form, so
                // the form keeps a handle to the exact instance it registered.
                form2.lifecycleCallbacks.set(lifecycleCallbacks);
                form2.activityHolder.activity = this.activity;
                Dialog dialog = new Dialog(this.activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(form2.webView);
                // The dialog cannot be cancelled by the user, so it closes only through the form's
                // own flow.
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                // Without a window the dialog is never shown, although by this point the FormTask
                // has already been posted and the lifecycle callbacks registered.
                if (window == null) {
                    listener.onDismissed(new zzg(3, "Activity with null windows is passed in.").a());
                } else {
                    window.setLayout(-1, -1);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    window.setFlags(16777216, 16777216);
                    // The listener is stored before show(), and form2.dialog is assigned only
                    // after show() returns.
                    form2.dismissListener.set(listener);
                    dialog.show();
                    form2.dialog = dialog;
                    // The presented event is sent with an empty payload only after the dialog is
                    // visible and recorded on the form.
                    form2.webView.sendEvent("UMP_messagePresented", "");
                }
            }
        }
    }

    public ConsentLoadCallback(HomeFragment fragment, FragmentActivity activity, ConsentInfo consentInfo) {
        this.fragment = fragment;
        this.activity = activity;
        this.consentInfo = consentInfo;
    }
}
