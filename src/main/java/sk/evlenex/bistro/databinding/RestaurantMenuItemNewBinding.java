/*
 * Binds restaurant_menu_item_new, a FrameLayout with four required children: description and price
 * text views, a flexbox name container and a linear select indicator. inflate builds the layout
 * detached, optionally adds it to the parent, and passes it to bind; bind collects the children in
 * order and throws a NullPointerException naming the first missing ID, so a returned binding
 * always has all four fields set.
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

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class RestaurantMenuItemNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView foodDescription;

  /**
   * foodName is a FlexboxLayout container here, not a text view like foodDescription and
   * foodPrice.
   */
  @NonNull
  public final FlexboxLayout foodName;

  @NonNull
  public final MaterialTextView foodPrice;

  @NonNull
  public final LinearLayout selectIndicator;

  private RestaurantMenuItemNewBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView foodDescription, @NonNull FlexboxLayout foodName,
      @NonNull MaterialTextView foodPrice, @NonNull LinearLayout selectIndicator) {
    this.rootView = rootView;
    this.foodDescription = foodDescription;
    this.foodName = foodName;
    this.foodPrice = foodPrice;
    this.selectIndicator = selectIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantMenuItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantMenuItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.restaurant_menu_item_new, parent, false);
    // attachToParent true with a null parent fails at addView; the inflater call above never
    // attaches by itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantMenuItemNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // If food_name and select_indicator are both absent, id equals food_name at the break since
    // food_name is checked earlier, and only it appears in the message.
    missingId: {
      id = R.id.food_description;
      MaterialTextView foodDescription = ViewBindings.findChildViewById(rootView, id);
      if (foodDescription == null) {
        break missingId;
      }

      id = R.id.food_name;
      FlexboxLayout foodName = ViewBindings.findChildViewById(rootView, id);
      if (foodName == null) {
        break missingId;
      }

      id = R.id.food_price;
      MaterialTextView foodPrice = ViewBindings.findChildViewById(rootView, id);
      if (foodPrice == null) {
        break missingId;
      }

      id = R.id.select_indicator;
      LinearLayout selectIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectIndicator == null) {
        break missingId;
      }

      return new RestaurantMenuItemNewBinding((FrameLayout) rootView, foodDescription, foodName,
          foodPrice, selectIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
