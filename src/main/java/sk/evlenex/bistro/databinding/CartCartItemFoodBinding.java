/*
 * Wraps one cart food row, inflated from cart_cart_item_food, in an object that holds its root
 * LinearLayout and ten child views, so callers reach them as fields instead of looking them up.
 * Both inflate overloads end in bind, which finds each child by ID in a fixed order. It then
 * either builds the binding or throws, naming the first ID it could not find. All fields are final
 * and set once in the private constructor, so a binding always reflects the view tree it was built
 * from.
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

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

/**
 * Instances come only from bind, directly or through inflate, and every public field is non-null
 * once construction succeeds.
 */
public final class CartCartItemFoodBinding implements ViewBinding {
    /**
     * The root of the row is kept private and is exposed through getRoot as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout addQuantity;

    @NonNull
    public final FrameLayout cartEditFoodItem;

    @NonNull
    public final MaterialTextView foodAdditions;

    @NonNull
    public final LinearLayout foodAdditionsLayout;

    @NonNull
    public final MaterialTextView foodCount;

    @NonNull
    public final MaterialTextView foodName;

    @NonNull
    public final MaterialTextView foodNoteText;

    @NonNull
    public final LinearLayout foodNoteWrapper;

    @NonNull
    public final MaterialTextView foodPrice;

    @NonNull
    public final FrameLayout removeQuantity;

    /**
     * Private, so the ID checks in bind cannot be skipped; it only stores the references it is
     * given.
     */
    private CartCartItemFoodBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout addQuantity,
            @NonNull FrameLayout cartEditFoodItem, @NonNull MaterialTextView foodAdditions,
            @NonNull LinearLayout foodAdditionsLayout, @NonNull MaterialTextView foodCount,
            @NonNull MaterialTextView foodName, @NonNull MaterialTextView foodNoteText,
            @NonNull LinearLayout foodNoteWrapper, @NonNull MaterialTextView foodPrice,
            @NonNull FrameLayout removeQuantity) {
        this.rootView = rootView;
        this.addQuantity = addQuantity;
        this.cartEditFoodItem = cartEditFoodItem;
        this.foodAdditions = foodAdditions;
        this.foodAdditionsLayout = foodAdditionsLayout;
        this.foodCount = foodCount;
        this.foodName = foodName;
        this.foodNoteText = foodNoteText;
        this.foodNoteWrapper = foodNoteWrapper;
        this.foodPrice = foodPrice;
        this.removeQuantity = removeQuantity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, which is the same as calling the
     * three-argument form with null and false.
     */
    @NonNull
    public static CartCartItemFoodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartCartItemFoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToParent false and attaches by hand afterwards. This way the
        // returned View is the row root rather than the parent, which bind needs for its cast and
        // lookups.
        View root = inflater.inflate(R.layout.cart_cart_item_food, parent, false);
        // Attaching requires a non-null parent; passing true with a null parent fails with a
        // NullPointerException in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartCartItemFoodBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id naming the view
        // that was missing, and views found earlier are dropped. For example, if food_count is
        // absent, the first four lookups succeed, the fifth breaks, and the exception names
        // food_count.
        missingId: {
            id = R.id.add_quantity;
            FrameLayout addQuantity = ViewBindings.findChildViewById(rootView, id);
            if (addQuantity == null) {
                break missingId;
            }

            id = R.id.cart_edit_food_item;
            FrameLayout cartEditFoodItem = ViewBindings.findChildViewById(rootView, id);
            if (cartEditFoodItem == null) {
                break missingId;
            }

            id = R.id.food_additions;
            MaterialTextView foodAdditions = ViewBindings.findChildViewById(rootView, id);
            if (foodAdditions == null) {
                break missingId;
            }

            id = R.id.food_additions_layout;
            LinearLayout foodAdditionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (foodAdditionsLayout == null) {
                break missingId;
            }

            id = R.id.food_count;
            MaterialTextView foodCount = ViewBindings.findChildViewById(rootView, id);
            if (foodCount == null) {
                break missingId;
            }

            id = R.id.food_name;
            MaterialTextView foodName = ViewBindings.findChildViewById(rootView, id);
            if (foodName == null) {
                break missingId;
            }

            id = R.id.food_note_text;
            MaterialTextView foodNoteText = ViewBindings.findChildViewById(rootView, id);
            if (foodNoteText == null) {
                break missingId;
            }

            id = R.id.food_note_wrapper;
            LinearLayout foodNoteWrapper = ViewBindings.findChildViewById(rootView, id);
            if (foodNoteWrapper == null) {
                break missingId;
            }

            id = R.id.food_price;
            MaterialTextView foodPrice = ViewBindings.findChildViewById(rootView, id);
            if (foodPrice == null) {
                break missingId;
            }

            id = R.id.remove_quantity;
            FrameLayout removeQuantity = ViewBindings.findChildViewById(rootView, id);
            if (removeQuantity == null) {
                break missingId;
            }

            // Reached only when all ten lookups found a view; the cast throws ClassCastException
            // if the root is not a LinearLayout.
            return new CartCartItemFoodBinding((LinearLayout) rootView, addQuantity, cartEditFoodItem, foodAdditions,
                    foodAdditionsLayout, foodCount, foodName, foodNoteText, foodNoteWrapper, foodPrice,
                    removeQuantity);
        }
        // getResourceName turns the int ID into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
