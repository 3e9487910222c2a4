/*
 * Binds the upselling item container, cart_cart_upselling_item_container: a FrameLayout root
 * holding two included sub-layouts, each exposed as its own binding,
 * CartCartUpsellingItemExpandBinding and CartCartUpsellingItemHideBinding. bind finds each
 * included root by ID and hands it to that class's bind. Views are therefore checked at two
 * levels, this container first and then inside each sub-layout.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.evlenex.bistro.R;

public final class CartCartUpsellingItemContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A nested binding rather than a plain view; its own fields give access to the views inside
     * the included layout.
     */
    @NonNull
    public final CartCartUpsellingItemExpandBinding upsellingItemExpand;

    @NonNull
    public final CartCartUpsellingItemHideBinding upsellingItemHide;

    private CartCartUpsellingItemContainerBinding(@NonNull FrameLayout rootView,
            @NonNull CartCartUpsellingItemExpandBinding upsellingItemExpand,
            @NonNull CartCartUpsellingItemHideBinding upsellingItemHide) {
        this.rootView = rootView;
        this.upsellingItemExpand = upsellingItemExpand;
        this.upsellingItemHide = upsellingItemHide;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartCartUpsellingItemContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartCartUpsellingItemContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cart_cart_upselling_item_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartCartUpsellingItemContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.upselling_item_expand;
            // Looked up as a plain View because the nested bind does its own handling of that
            // view.
            View upsellingItemExpand = ViewBindings.findChildViewById(rootView, id);
            if (upsellingItemExpand == null) {
                break missingId;
            }
            // The nested bind runs before the hide lookup, so if it throws, the exception comes
            // from that call and the upselling_item_hide lookup never runs.
            CartCartUpsellingItemExpandBinding binding_upsellingItemExpand = CartCartUpsellingItemExpandBinding.bind(upsellingItemExpand);

            id = R.id.upselling_item_hide;
            View upsellingItemHide = ViewBindings.findChildViewById(rootView, id);
            if (upsellingItemHide == null) {
                break missingId;
            }
            CartCartUpsellingItemHideBinding binding_upsellingItemHide = CartCartUpsellingItemHideBinding.bind(upsellingItemHide);

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new CartCartUpsellingItemContainerBinding((FrameLayout) rootView,
                    binding_upsellingItemExpand, binding_upsellingItemHide);
        }
        // Only reached when one of the two included roots was not found, so id names either
        // upselling_item_expand or upselling_item_hide.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
