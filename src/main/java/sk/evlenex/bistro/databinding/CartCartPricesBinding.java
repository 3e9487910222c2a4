/*
 * Binds the cart prices layout, cart_cart_prices, whose root LinearLayout also serves as
 * packageContent, plus one package price text view. bind casts the root, looks up package_price,
 * and throws naming that ID if it is absent.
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

public final class CartCartPricesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout packageContent;

    @NonNull
    public final MaterialTextView packagePrice;

    private CartCartPricesBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout packageContent, @NonNull MaterialTextView packagePrice) {
        this.rootView = rootView;
        this.packageContent = packageContent;
        this.packagePrice = packagePrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartCartPricesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartCartPricesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, then calls addView by hand; that call needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.cart_cart_prices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartCartPricesBinding bind(@NonNull View rootView) {
        // The root itself is packageContent, so it needs no lookup. This cast runs first, so a
        // root of another type fails with ClassCastException before the price lookup.
        LinearLayout rootView2 = (LinearLayout) rootView;

        int id = R.id.package_price;
        MaterialTextView packagePrice = ViewBindings.findChildViewById(rootView, id);
        if (packagePrice == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView and rootView2 are the same object, so rootView and packageContent both refer to
        // one LinearLayout.
        return new CartCartPricesBinding((LinearLayout) rootView, rootView2, packagePrice);
    }
}
