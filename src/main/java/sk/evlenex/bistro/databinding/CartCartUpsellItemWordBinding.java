/*
 * Binds the upsell word layout, cart_cart_upsell_item_word, whose root is one MaterialTextView
 * used both as the root and as foodName. There is no child lookup, so bind can only fail on a null
 * root or a root of the wrong type.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class CartCartUpsellItemWordBinding implements ViewBinding {
    @NonNull
    private final MaterialTextView rootView;

    @NonNull
    public final MaterialTextView foodName;

    private CartCartUpsellItemWordBinding(@NonNull MaterialTextView rootView,
            @NonNull MaterialTextView foodName) {
        this.rootView = rootView;
        this.foodName = foodName;
    }

    @Override
    @NonNull
    public MaterialTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CartCartUpsellItemWordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartCartUpsellItemWordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; addView with attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.cart_cart_upsell_item_word, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartCartUpsellItemWordBinding bind(@NonNull View rootView) {
        // A null rootView throws NullPointerException with the message rootView before any cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is not a MaterialTextView; the same
        // reference fills both constructor arguments.
        MaterialTextView foodName = (MaterialTextView) rootView;

        return new CartCartUpsellItemWordBinding((MaterialTextView) rootView, foodName);
    }
}
