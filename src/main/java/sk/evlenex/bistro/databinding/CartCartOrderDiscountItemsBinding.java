/*
 * Binds the cart discount list layout, cart_cart_order_discount_items, which has a LinearLayout
 * root and a single RecyclerListViewWithoutDecoration child. inflate creates the view tree and
 * passes its root to bind, which looks up the recycler and either returns the binding or throws.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.RecyclerListViewWithoutDecoration;

import sk.evlenex.bistro.R;

public final class CartCartOrderDiscountItemsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerListViewWithoutDecoration discountRecycler;

    private CartCartOrderDiscountItemsBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerListViewWithoutDecoration discountRecycler) {
        this.rootView = rootView;
        this.discountRecycler = discountRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartCartOrderDiscountItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartCartOrderDiscountItemsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the layout's own root is returned. Attaching, if asked for,
        // happens on the next line and needs a non-null parent.
        View root = inflater.inflate(R.layout.cart_cart_order_discount_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartCartOrderDiscountItemsBinding bind(@NonNull View rootView) {
        // With only one required child there is no labelled block; a missing recycler throws at
        // once, naming its resource.
        int id = R.id.discount_recycler;
        RecyclerListViewWithoutDecoration discountRecycler = ViewBindings.findChildViewById(rootView, id);
        if (discountRecycler == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new CartCartOrderDiscountItemsBinding((LinearLayout) rootView, discountRecycler);
    }
}
