/*
 * Home screen view model holding two LiveData fields for consent; setConsentGiven publishes a
 * consent value to observers of consentGiven.
 */
package app.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import billing.PurchaseRepository;

public final class HomeViewModel extends ViewModel {
    public final MutableLiveData consentGiven;
    public final MutableLiveData consentStatus;

    public HomeViewModel(PurchaseRepository purchaseRepository) {
        super();
        new MutableLiveData();
        new MutableLiveData();
        new MutableLiveData();
        this.consentStatus = new MutableLiveData();
        this.consentGiven = new MutableLiveData();
    }

    public final void setConsentGiven(boolean value) {
        MutableLiveData liveData = this.consentGiven;
        if (liveData != null) {
            // setValue must run on the main thread, and the value is boxed to Boolean for
            // observers.
            liveData.setValue(value);
        }
    }
}
