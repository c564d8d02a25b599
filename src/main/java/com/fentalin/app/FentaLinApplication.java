/*
 * Sets up process-wide state when the application starts: the default shared preferences for
 * AppPreferences, a single BillingDataSource built from PurchaseRepository's SKU lists, and an app
 * container that wraps the application and that data source. getAppContainer hands the container
 * to callers and calls Checks.throwUninitialized while it is still null, which is the case only
 * before onCreate has run.
 */
package com.fentalin.app;

import android.app.Application;
import android.preference.PreferenceManager;
import android.support.v4.media.session.CallbackConnectionCache;

import com.fentalin.app.purchase.billing.BillingDataSource;

import billing.PurchaseRepository;

import checks.Checks;

import prefs.AppPreferences;

public final class FentaLinApplication extends Application {

    public CallbackConnectionCache appContainer;

    /**
     * Before onCreate has stored the container, this calls Checks.throwUninitialized and then
     * returns null.
     */
    public final CallbackConnectionCache getAppContainer() {
        CallbackConnectionCache callbackConnectionCache = this.appContainer;
        if (callbackConnectionCache != null) {
            return callbackConnectionCache;
        }
        Checks.throwUninitialized("appContainer");
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        AppPreferences.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String[] inAppSkus = PurchaseRepository.inAppSkus;
        String[] autoConsumeSkus = PurchaseRepository.autoConsumeSkus;
        String[] subscriptionSkus = PurchaseRepository.subscriptionSkus;
        String[] upgradeSkus = PurchaseRepository.upgradeSkus;
        BillingDataSource billingDataSource = BillingDataSource.instance;
        // Double-checked creation: the instance is read again under the Companion lock, so two
        // threads cannot each build a data source, and only the thread that builds it resets
        // flowInProgress to false.
        if (billingDataSource == null) {
            synchronized (BillingDataSource.Companion) {
                billingDataSource = BillingDataSource.instance;
                if (billingDataSource == null) {
                    billingDataSource = new BillingDataSource(this, inAppSkus, subscriptionSkus, autoConsumeSkus, upgradeSkus);
                    BillingDataSource.instance = billingDataSource;
                    if (billingDataSource.flowInProgress != null) {
                        billingDataSource.flowInProgress.setValue(Boolean.FALSE);
                    }
                }
            }
        }
        this.appContainer = new CallbackConnectionCache(this, billingDataSource);
    }

}
