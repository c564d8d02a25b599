/*
 * ViewModel factory shared by three screens. Type 0 builds HomeViewModel, type 1 builds
 * SubscriptionViewModel, and any other value builds PurchaseViewModel, each given the same
 * PurchaseRepository. A request for a class the chosen type does not cover throws
 * IllegalArgumentException instead of falling back to another type.
 */
package app.home;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.tasks2.SubscriptionViewModel;

import billing.PurchaseRepository;

public final class HomeViewModelFactory implements ViewModelProvider.Factory {
    public final PurchaseRepository purchaseRepository;
    public final int type;

    public HomeViewModelFactory(PurchaseRepository purchaseRepository, int type) {
        this.type = type;
        // Every branch stores the repository as given, so type alone decides which model create
        // builds.
        if (type != 1) {
            if (type != 2) {
                this.purchaseRepository = purchaseRepository;
            } else {
                this.purchaseRepository = purchaseRepository;
            }
        } else {
            this.purchaseRepository = purchaseRepository;
        }
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        switch (type) {
            case 0:
                // Check if the class passed is HomeViewModel
                if (modelClass.isAssignableFrom(HomeViewModel.class)) {
                    // Create an instance of HomeViewModel and pass the purchaseRepository
                    return (T) new HomeViewModel(purchaseRepository);
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            case 1:
                // isAssignableFrom is true when the requested class is SubscriptionViewModel or
                // one of its supertypes, so asking for plain ViewModel also gets this type.
                if (modelClass.isAssignableFrom(SubscriptionViewModel.class)) {
                    return (T) new SubscriptionViewModel(purchaseRepository);
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            default:
                if (modelClass.isAssignableFrom(app.tasks2.PurchaseViewModel.class)) {
                    return (T) new app.tasks2.PurchaseViewModel(purchaseRepository);
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
