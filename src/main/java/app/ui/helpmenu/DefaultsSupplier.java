/*
 * Supplies lazily computed values as a Kotlin Function0. For kinds 0 to 7 it returns view model
 * creation extras, and for any other kind it returns the file behind a preferences data store. The
 * extras kinds take their value from source when source is itself a Function0 that returns
 * non-null, and otherwise fall back to the host activity's default extras. The file kind needs
 * source to be a Context and fragment to be a PreferenceStoreSpec.
 */
package app.ui.helpmenu;

import android.content.Context;

import androidx.fragment.app.Fragment;

import datastore.PreferenceStoreSpec;

import kotlin.jvm.internal.Lambda;

import java.io.File;

import kotlin.jvm.functions.Function0;

import checks.Checks;
import text.StringBuilders;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class DefaultsSupplier extends Lambda implements Function0 {
    /**
     * Selects the value that invoke produces. It is fixed at construction.
     */
    public final int kind;
    public final Object source;
    public final Object fragment;

    /**
     * super(0) declares a lambda that takes no arguments. What source and fragment must be depends
     * on kind, because both are cast only when invoke runs.
     */
    public DefaultsSupplier(Context context, Object fragment, int kind) {
        super(0);
        this.kind = kind;
        this.source = context;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return this.resolveExtras();

            // Any kind above 7 lands here. For example, a spec named settings gives the file
            // datastore/settings.preferences_pb under the application's files directory;
            // getApplicationContext ensures that directory is used whatever Context was passed.
            default: {
                String fileName;
                Context appContext = (Context)source;
                Checks.checkExpressionNotNull(appContext, "applicationContext");
                String basePrefName = ((PreferenceStoreSpec)fragment).name;
                Checks.checkParameterNotNull(basePrefName, "name");
                fileName = StringBuilders.concatTwo(basePrefName, ".preferences_pb");
                Checks.checkParameterNotNull(fileName, "fileName");
                return new File(appContext.getApplicationContext().getFilesDir(), StringBuilders.concatTwo("datastore/", fileName));
            }
        }
    }

    /**
     * Also reached directly, so it handles any kind value. Each branch throws from requireActivity
     * if the fragment is not attached to an activity.
     */
    public final CreationExtras resolveExtras() {
        switch (kind) {
            case 0: {
                // A source that is not a Function0 is skipped rather than cast, so a plain Context
                // goes straight to the activity fallback.
                Function0 context = this.source instanceof Function0 ? (Function0)this.source : null;
                CreationExtras extras;
                if ((context) != null) {
                    extras = (CreationExtras)context.invoke();

                    // A null result from the supplier also falls through to the activity fallback.
                    if (extras != null) {
                        return extras;
                    }
                }
                // Uses the activity's default creation extras, not the fragment's own, whenever
                // the supplier gives nothing.
                extras = ((Fragment)fragment).requireActivity().getDefaultViewModelCreationExtras();
                Checks.checkExpressionNotNull(extras, "requireActivity().defaultViewModelCreationExtras");
                return extras;
            }

            // Kinds 1 to 6 and the default branch repeat kind 0 step for step, so a change to this
            // lookup has to be made in every branch.
            case 1: {
                Function0 context = this.source instanceof Function0 ? (Function0)this.source : null;
                CreationExtras extras;
                if ((context) != null) {
                    extras = (CreationExtras)context.invoke();

                    if (extras != null) {
                        return extras;
                    }
                }
                extras = ((Fragment)fragment).requireActivity().getDefaultViewModelCreationExtras();
                Checks.checkExpressionNotNull(extras, "requireActivity().defaultViewModelCreationExtras");
                return extras;
            }

            case 2: {
                Function0 context = this.source instanceof Function0 ? (Function0)this.source : null;
                CreationExtras extras;
                if ((context) != null) {
                    extras = (CreationExtras)context.invoke();

                    if (extras != null) {
                        return extras;
                    }
                }
                extras = ((Fragment)fragment).requireActivity().getDefaultViewModelCreationExtras();
                Checks.checkExpressionNotNull(extras, "requireActivity().defaultViewModelCreationExtras");
                return extras;
            }

            case 3: {
                Function0 context = this.source instanceof Function0 ? (Function0)this.source : null;
                CreationExtras extras;
                if ((context) != null) {
                    extras = (CreationExtras)context.invoke();

                    if (extras != null) {
                        return extras;
                    }
                }
                extras = ((Fragment)fragment).requireActivity().getDefaultViewModelCreationExtras();
                Checks.checkExpressionNotNull(extras, "requireActivity().defaultViewModelCreationExtras");
                return extras;
            }

            case 4: {
                Function0 context = this.source instanceof Function0 ? (Function0)this.source : null;
                CreationExtras extras;
                if ((context) != null) {
                    extras = (CreationExtras)context.invoke();

                    if (extras != null) {
                        return extras;
                    }
                }
                extras = ((Fragment)fragment).requireActivity().getDefaultViewModelCreationExtras();
                Checks.checkExpressionNotNull(extras, "requireActivity().defaultViewModelCreationExtras");
                return extras;
            }

            case 5: {
                Function0 context = this.source instanceof Function0 ? (Function0)this.source : null;
                CreationExtras extras;
                if ((context) != null) {
                    extras = (CreationExtras)context.invoke();

                    if (extras != null) {
                        return extras;
                    }
                }
                extras = ((Fragment)fragment).requireActivity().getDefaultViewModelCreationExtras();
                Checks.checkExpressionNotNull(extras, "requireActivity().defaultViewModelCreationExtras");
                return extras;
            }

            case 6: {
                Function0 context = this.source instanceof Function0 ? (Function0)this.source : null;
                CreationExtras extras;
                if ((context) != null) {
                    extras = (CreationExtras)context.invoke();

                    if (extras != null) {
                        return extras;
                    }
                }
                extras = ((Fragment)fragment).requireActivity().getDefaultViewModelCreationExtras();
                Checks.checkExpressionNotNull(extras, "requireActivity().defaultViewModelCreationExtras");
                return extras;
            }

            // Besides values above 6, this branch also receives kind 7, which invoke routes
            // through this method.
            default: {
                Function0 context = this.source instanceof Function0 ? (Function0)this.source : null;
                CreationExtras extras;
                if ((context) != null) {
                    extras = (CreationExtras)context.invoke();

                    if (extras != null) {
                        return extras;
                    }
                }
                extras = ((Fragment)fragment).requireActivity().getDefaultViewModelCreationExtras();
                Checks.checkExpressionNotNull(extras, "requireActivity().defaultViewModelCreationExtras");
                return extras;
            }
        }
    }

}
