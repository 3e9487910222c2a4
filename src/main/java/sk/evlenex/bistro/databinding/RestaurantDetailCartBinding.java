/*
 * Binds the restaurant_detail_cart layout, whose root must be a CoordinatorLayout, to an object
 * holding a nested cart binding, the root a second time as homeCoordinator, and the karticka card.
 * inflate builds the tree and calls bind, which checks cart before karticka and throws naming the
 * first absent id.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.transformation.TransformationChildCard;

import sk.evlenex.bistro.R;

public final class RestaurantDetailCartBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CartCartBinding cart;

  /**
   * The same object as rootView; bind takes both from casts of the one root it receives.
   */
  @NonNull
  public final CoordinatorLayout homeCoordinator;

  @NonNull
  public final TransformationChildCard karticka;

  private RestaurantDetailCartBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CartCartBinding cart, @NonNull CoordinatorLayout homeCoordinator,
      @NonNull TransformationChildCard karticka) {
    this.rootView = rootView;
    this.cart = cart;
    this.homeCoordinator = homeCoordinator;
    this.karticka = karticka;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns this layout's root, which bind needs; attaching, if
    // asked, is done by addView next.
    View root = inflater.inflate(R.layout.restaurant_detail_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cart;
      View cart = ViewBindings.findChildViewById(rootView, id);
      if (cart == null) {
        break missingId;
      }
      // The nested binding is built before karticka is checked, so it runs even when karticka
      // turns out to be missing.
      CartCartBinding binding_cart = CartCartBinding.bind(cart);

      // The root needs no lookup and leaves id unchanged; a root of another type throws
      // ClassCastException rather than the missing-id exception.
      CoordinatorLayout homeCoordinator = (CoordinatorLayout) rootView;

      id = R.id.karticka;
      TransformationChildCard karticka = ViewBindings.findChildViewById(rootView, id);
      if (karticka == null) {
        break missingId;
      }

      return new RestaurantDetailCartBinding((CoordinatorLayout) rootView, binding_cart,
          homeCoordinator, karticka);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
