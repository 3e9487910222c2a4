/*
 * Binds the home_filter layout: a LinearLayout root, exposed again as restaurantFilter, plus two
 * required children, an ImageView and a MaterialTextView. Either inflate overload inflates the
 * layout and hands it to bind. bind checks the children in a fixed order and throws with the
 * resource name of the first one missing. When both are present, the private constructor stores
 * the references.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class HomeFilterBinding implements ViewBinding {
    /** The root view of this View Binding. */
    private final LinearLayout rootView;

    /**
     * Same object as rootView, because bind casts the root instead of looking this view up by id.
     */
    public final LinearLayout restaurantFilter;

    public final ImageView restaurantFilterClear;

    public final MaterialTextView restaurantFilterText;

    private HomeFilterBinding(LinearLayout rootView,
            LinearLayout restaurantFilter, ImageView restaurantFilterClear,
            MaterialTextView restaurantFilterText) {
        this.rootView = rootView;
        this.restaurantFilter = restaurantFilter;
        this.restaurantFilterClear = restaurantFilterClear;
        this.restaurantFilterText = restaurantFilterText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HomeFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeFilterBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. When attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.home_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeFilterBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The cast runs before any lookup. A root of the wrong type therefore throws
            // ClassCastException even if a child is also missing.
            LinearLayout restaurantFilter = (LinearLayout) rootView;

            // restaurantFilterClear is checked first. If both children are absent, only its id is
            // reported.
            id = R.id.restaurantFilterClear;
            ImageView restaurantFilterClear = ViewBindings.findChildViewById(rootView, id);
            if (restaurantFilterClear == null) {
                break missingId;
            }

            id = R.id.restaurantFilterText;
            MaterialTextView restaurantFilterText = ViewBindings.findChildViewById(rootView, id);
            if (restaurantFilterText == null) {
                break missingId;
            }

            return new HomeFilterBinding((LinearLayout) rootView, restaurantFilter,
                    restaurantFilterClear, restaurantFilterText);
        }
        // Reached only through a break. The message ends in the resource name of whichever child
        // was missing, such as one ending in id/restaurantFilterText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
