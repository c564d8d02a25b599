/*
 * One Function1 body shared by two observers and chosen by kind. Kind 3 stores each non-null value
 * into the target Ref. Every other kind treats the target as a HelpMenuFragment and sets its
 * toolbar's cast button by whether the value is null. Every call returns Unit.
 */
package handlers;

import com.fentalin.app.ui.utils.FentaLinToolBar;

import app.ui.helpmenu.HelpMenuFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Observer bodies of the purchase list and the help menu: kind 3 keeps the product's title (target
 * is the row's Ref holding its label); kind 4 selects the help menu's cast button while a TV is
 * the current renderer (target is the HelpMenuFragment).
 */
public final class ProductLabelUpdater extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public ProductLabelUpdater(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        // Every kind other than 3 takes the help-menu branch, which casts the target to
        // HelpMenuFragment.
        if (kind == 3) {
            // A null value leaves the last stored label in place.
            if (value != null) {
                ((Ref.ObjectRef) target).element = value;
            }
        } else {
            HelpMenuFragment fragment = (HelpMenuFragment) target;
            // With no binding the toolbar is not touched, and the value is dropped.
            if (fragment.binding != null) {
                FentaLinToolBar toolBar = fragment.binding.topToolbar;
                toolBar.setSelectCastButton(value != null);
            }
        }
        return Unit.INSTANCE;
    }
}
