/*
 * Binds the allergens layout, cart_cart_upsell_item_allergens, whose root is a single
 * MaterialTextView found without any child lookup. bind uses the root view as both rootView and
 * foodAllergens, so both fields and getRoot refer to one object.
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

public final class CartCartUpsellItemAllergensBinding implements ViewBinding {
    @NonNull
    private final MaterialTextView rootView;

    @NonNull
    public final MaterialTextView foodAllergens;

    private CartCartUpsellItemAllergensBinding(@NonNull MaterialTextView rootView,
            @NonNull MaterialTextView foodAllergens) {
        this.rootView = rootView;
        this.foodAllergens = foodAllergens;
    }

    @Override
    @NonNull
    public MaterialTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CartCartUpsellItemAllergensBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartCartUpsellItemAllergensBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the text view itself is returned to bind; attaching needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.cart_cart_upsell_item_allergens, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartCartUpsellItemAllergensBinding bind(@NonNull View rootView) {
        // Explicit null check despite the annotation: a null root throws NullPointerException with
        // the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No ID lookup is done; the cast throws ClassCastException if the layout root is not a
        // MaterialTextView.
        MaterialTextView foodAllergens = (MaterialTextView) rootView;

        return new CartCartUpsellItemAllergensBinding((MaterialTextView) rootView, foodAllergens);
    }
}
