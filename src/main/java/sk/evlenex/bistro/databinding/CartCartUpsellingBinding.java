/*
 * Binds the cart upselling section, cart_cart_upselling: a root LinearLayout, also exposed as
 * upsellingRoot, with a text view, a HorizontalScrollView and a LinearLayout container found below
 * it. bind finds the three children in order inside a labelled block and throws naming the first
 * missing ID. Only after all three are found does it cast the root.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class CartCartUpsellingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView cartCartUpsalingText;

    @NonNull
    public final HorizontalScrollView cartCartUpsellingScroll;

    @NonNull
    public final LinearLayout cartCartUpsellingScrollContainer;

    /**
     * The same object as rootView, set from the root cast rather than from a lookup.
     */
    @NonNull
    public final LinearLayout upsellingRoot;

    private CartCartUpsellingBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView cartCartUpsalingText,
            @NonNull HorizontalScrollView cartCartUpsellingScroll,
            @NonNull LinearLayout cartCartUpsellingScrollContainer,
            @NonNull LinearLayout upsellingRoot) {
        this.rootView = rootView;
        this.cartCartUpsalingText = cartCartUpsalingText;
        this.cartCartUpsellingScroll = cartCartUpsellingScroll;
        this.cartCartUpsellingScrollContainer = cartCartUpsellingScrollContainer;
        this.upsellingRoot = upsellingRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartCartUpsellingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartCartUpsellingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so bind receives this layout's root; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.cart_cart_upselling, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartCartUpsellingBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so a break leaves it naming the missing view. For
        // example, if cart_cart_upselling_scroll is absent, the text view is found, the second
        // lookup breaks, and the message names the scroll's ID.
        missingId: {
            id = R.id.cart_cart_upsaling_text;
            MaterialTextView cartCartUpsalingText = ViewBindings.findChildViewById(rootView, id);
            if (cartCartUpsalingText == null) {
                break missingId;
            }

            id = R.id.cart_cart_upselling_scroll;
            HorizontalScrollView cartCartUpsellingScroll = ViewBindings.findChildViewById(rootView, id);
            if (cartCartUpsellingScroll == null) {
                break missingId;
            }

            id = R.id.cart_cart_upselling_scroll_container;
            LinearLayout cartCartUpsellingScrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (cartCartUpsellingScrollContainer == null) {
                break missingId;
            }

            // The cast comes after all three lookups, so a missing child is reported by name
            // before a root of the wrong type raises ClassCastException.
            LinearLayout rootView2 = (LinearLayout) rootView;

            // The same LinearLayout is passed as both rootView and upsellingRoot.
            return new CartCartUpsellingBinding((LinearLayout) rootView, cartCartUpsalingText,
                    cartCartUpsellingScroll, cartCartUpsellingScrollContainer, rootView2);
        }
        // Reached only through a break; getResourceName turns the stored int ID into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
