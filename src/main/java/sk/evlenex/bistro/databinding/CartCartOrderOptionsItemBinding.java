/*
 * Binds the cart order options row, cart_cart_order_options_item, exposing seven children that
 * make up a discount-code entry area. These are LinearLayout containers, a FrameLayout named
 * discountClose, a TextInputEditText and a submit text view. inflate builds the tree and passes
 * its root to bind, which checks all seven IDs in order and only then constructs the binding.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class CartCartOrderOptionsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout addDicountContent;

    @NonNull
    public final LinearLayout addDiscount;

    @NonNull
    public final FrameLayout discountClose;

    @NonNull
    public final LinearLayout discountCodeInput;

    /**
     * The only editable view in this binding.
     */
    @NonNull
    public final TextInputEditText discountInput;

    @NonNull
    public final LinearLayout discountInputLayout;

    @NonNull
    public final MaterialTextView discountSubmit;

    /**
     * Stores references only; every argument comes from bind after it was found non-null.
     */
    private CartCartOrderOptionsItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout addDicountContent, @NonNull LinearLayout addDiscount,
            @NonNull FrameLayout discountClose, @NonNull LinearLayout discountCodeInput,
            @NonNull TextInputEditText discountInput, @NonNull LinearLayout discountInputLayout,
            @NonNull MaterialTextView discountSubmit) {
        this.rootView = rootView;
        this.addDicountContent = addDicountContent;
        this.addDiscount = addDiscount;
        this.discountClose = discountClose;
        this.discountCodeInput = discountCodeInput;
        this.discountInput = discountInput;
        this.discountInputLayout = discountInputLayout;
        this.discountSubmit = discountSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartCartOrderOptionsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartCartOrderOptionsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned View is this layout's root, which bind casts
        // to LinearLayout.
        View root = inflater.inflate(R.layout.cart_cart_order_options_item, parent, false);
        // With attachToParent true the parent must be non-null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartCartOrderOptionsItemBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so when a lookup returns null the break leaves id
        // naming that view. For example, a layout lacking discount_input passes the first four
        // checks, breaks on the fifth, and the exception names discount_input.
        missingId: {
            id = R.id.add_dicount_content;
            LinearLayout addDicountContent = ViewBindings.findChildViewById(rootView, id);
            if (addDicountContent == null) {
                break missingId;
            }

            id = R.id.add_discount;
            LinearLayout addDiscount = ViewBindings.findChildViewById(rootView, id);
            if (addDiscount == null) {
                break missingId;
            }

            id = R.id.discount_close;
            FrameLayout discountClose = ViewBindings.findChildViewById(rootView, id);
            if (discountClose == null) {
                break missingId;
            }

            id = R.id.discount_code_input;
            LinearLayout discountCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (discountCodeInput == null) {
                break missingId;
            }

            id = R.id.discount_input;
            TextInputEditText discountInput = ViewBindings.findChildViewById(rootView, id);
            if (discountInput == null) {
                break missingId;
            }

            id = R.id.discount_input_layout;
            LinearLayout discountInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (discountInputLayout == null) {
                break missingId;
            }

            id = R.id.discount_submit;
            MaterialTextView discountSubmit = ViewBindings.findChildViewById(rootView, id);
            if (discountSubmit == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; the root cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new CartCartOrderOptionsItemBinding((LinearLayout) rootView, addDicountContent,
                    addDiscount, discountClose, discountCodeInput, discountInput, discountInputLayout,
                    discountSubmit);
        }
        // Only reached through a break, so id holds the missing view's ID, and the resource name
        // makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
