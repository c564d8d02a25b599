/*
 * Observer callback that turns an offer price into the amount text of one purchase row. For one
 * exact product id it formats a localized description around the price and bolds the number found
 * in it. For all other products it appends the suffix chosen by PurchaseListAdapter and bolds the
 * price alone.
 */
package app.purchase;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.home.model.Label;
import com.fentalin.roku.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PurchaseTextBinder extends Lambda implements Function1 {

    public final Label product;
    public final PurchaseListAdapter adapter;
    public final PurchaseItemViewHolder holder;
    public final String suffix;

    public PurchaseTextBinder(Label product, PurchaseListAdapter adapter, PurchaseItemViewHolder holder, String suffix) {
        super(1);
        this.product = product;
        this.adapter = adapter;
        this.holder = holder;
        this.suffix = suffix;
    }

    @Override
    public final Object invoke(Object obj) {

        String price = (String) obj;
        if(product.value.equals("mfrokupro006nt")){

            String description;

            Fragment fragment = this.adapter.purchaseFragment;
            Context context2 = fragment.getContext();

            // Without a Context no description is built and the amount text stays unchanged.
            if (context2 != null) {
                description = context2.getString(R.string.onboarding_4_description, price);
            } else {
                description = null;
            }

            if (description != null) {
                PurchaseItemViewHolder holder = this.holder;
                TextView amount = holder.amount;
                int length = description.length();
                int end = -1;
                int firstDigit = -1;
                int secondDigit = -1;

                // The bold part starts at the second digit and ends at the first later
                // character that is neither a digit nor '.' or ','.
                for (int index = 0; index < length; ++index) {

                    // For example, in "3 days free, then $4.99/week" the first digit is the 3, the
                    // second is the 4, later digits are skipped, and the scan stops at '/', so
                    // "4.99" is bolded.
                    if(Character.isDigit(description.charAt(index))) {
                        if (firstDigit < 0)  firstDigit = index;
                        else if (secondDigit < 0) secondDigit = index;
                    }
                    else if(secondDigit > 0 && description.charAt(index) != '.' && description.charAt(index) != ',') {
                        end = index;
                        break;
                    }
                }
                SpannableString spannableString = new SpannableString(description);
                // No span is set when fewer than two digits occur or no terminating character
                // follows the second digit, since end then stays -1.
                if (secondDigit > 0 && end > secondDigit && end <= description.length()) {
                    spannableString.setSpan(new StyleSpan(1), secondDigit, end, 33);
                }
                amount.setText(spannableString);
            }
            // Function1 requires a return value; Unit.INSTANCE stands for none.
            return Unit.INSTANCE;

        }
        else {
            TextView textView = this.holder.amount;
            String suffix = this.suffix;

            String concat = price + suffix;
            SpannableString spannableString = new SpannableString(concat);
            // With price "$4.99" and suffix " / week", only the first five characters are bold.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, price.length(), 33);
            textView.setText(spannableString);

            return Unit.INSTANCE;
        }

    }
}
