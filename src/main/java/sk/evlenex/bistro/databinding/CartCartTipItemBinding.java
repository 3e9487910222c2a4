/*
 * Binds the cart tip item layout, cart_cart_tip_item, whose root LinearLayout is also exposed as
 * cartTipItem. It also holds an upselling container with its title and message text views. bind
 * casts the root, then checks the three child IDs one after another and throws inline on the first
 * missing one, without a labelled block.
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

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class CartCartTipItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as the root, set from the cast in bind rather than from a lookup.
     */
    @NonNull
    public final LinearLayout cartTipItem;

    @NonNull
    public final LinearLayout upselling;

    @NonNull
    public final MaterialTextView upsellingMessage;

    @NonNull
    public final MaterialTextView upsellingTitle;

    private CartCartTipItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cartTipItem,
            @NonNull LinearLayout upselling, @NonNull MaterialTextView upsellingMessage,
            @NonNull MaterialTextView upsellingTitle) {
        this.rootView = rootView;
        this.cartTipItem = cartTipItem;
        this.upselling = upselling;
        this.upsellingMessage = upsellingMessage;
        this.upsellingTitle = upsellingTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartCartTipItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartCartTipItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; attaching with a null parent would throw in addView.
        View root = inflater.inflate(R.layout.cart_cart_tip_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartCartTipItemBinding bind(@NonNull View rootView) {
        // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
        // even if all children exist.
        LinearLayout rootView2 = (LinearLayout) rootView;

        // When several views are missing, the order decides which ID the message names. It is the
        // first absent one of upselling, upselling_message and upselling_title.
        int id = R.id.upselling;
        LinearLayout upselling = ViewBindings.findChildViewById(rootView, id);
        if (upselling == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.upselling_message;
        MaterialTextView upsellingMessage = ViewBindings.findChildViewById(rootView, id);
        if (upsellingMessage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.upselling_title;
        MaterialTextView upsellingTitle = ViewBindings.findChildViewById(rootView, id);
        if (upsellingTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The first two arguments are the same LinearLayout, so getRoot and cartTipItem return one
        // object.
        return new CartCartTipItemBinding((LinearLayout) rootView, rootView2, upselling, upsellingMessage,
                upsellingTitle);
    }
}
