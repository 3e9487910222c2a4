/*
 * Wraps an inflated order line layout, a LinearLayout holding three MaterialTextView children for
 * a count, a name and a price, in an object with typed fields. Both inflate overloads end in bind.
 * bind finds each child by id and returns a binding that holds all four views, or throws a
 * NullPointerException naming the first id it could not find.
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

public final class UserUserOrderItemDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView foodCount;

  @NonNull
  public final MaterialTextView foodName;

  @NonNull
  public final MaterialTextView foodPrice;

  /**
   * Private, so instances come only from bind after every child has been found, which is what lets
   * the fields be final and non-null.
   */
  private UserUserOrderItemDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView foodCount, @NonNull MaterialTextView foodName,
      @NonNull MaterialTextView foodPrice) {
    this.rootView = rootView;
    this.foodCount = foodCount;
    this.foodName = foodName;
    this.foodPrice = foodPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUserOrderItemDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUserOrderItemDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so parent only supplies layout parameters
    // here. Attaching is done by hand below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.user_user_order_item_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUserOrderItemDetailItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so a break leaves it naming the missing view. Lookups run
    // food_count, food_name, food_price, so if the last two are both absent the message names
    // food_name.
    missingId: {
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

      id = R.id.food_price;
      MaterialTextView foodPrice = ViewBindings.findChildViewById(rootView, id);
      if (foodPrice == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found, and throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new UserUserOrderItemDetailItemBinding((LinearLayout) rootView, foodCount, foodName,
          foodPrice);
    }
    // Gives the full resource name, for example "sk.evlenex.bistro:id/food_price".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
