/*
 * Holds typed references to the views of the products_new layout, whose root is a
 * CoordinatorLayout. Callers either inflate the layout through one of the inflate overloads or
 * pass an already inflated root to bind. Both paths end in bind, which finds each of the eight
 * child views by id, casts the root and builds the holder through the private constructor. All
 * fields are final, so the references never change after construction, and getRoot returns the
 * root that was passed to bind.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class ProductsNewBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is typed as the layout's root class, so
   * callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView productDeliveryPrice;

  @NonNull
  public final MaterialTextView productDeliveryTime;

  @NonNull
  public final MaterialTextView productMinOrder;

  @NonNull
  public final MaterialTextView productName;

  @NonNull
  public final LinearLayout productProducts;

  @NonNull
  public final MaterialTextView productRating;

  @NonNull
  public final ImageView productRatingStar;

  @NonNull
  public final CardView productRatingStarBackground;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ProductsNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView productDeliveryPrice, @NonNull MaterialTextView productDeliveryTime,
      @NonNull MaterialTextView productMinOrder, @NonNull MaterialTextView productName,
      @NonNull LinearLayout productProducts, @NonNull MaterialTextView productRating,
      @NonNull ImageView productRatingStar, @NonNull CardView productRatingStarBackground) {
    this.rootView = rootView;
    this.productDeliveryPrice = productDeliveryPrice;
    this.productDeliveryTime = productDeliveryTime;
    this.productMinOrder = productMinOrder;
    this.productName = productName;
    this.productProducts = productProducts;
    this.productRating = productRating;
    this.productRatingStar = productRatingStar;
    this.productRatingStarBackground = productRatingStarBackground;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // always false here. Attaching is done by hand below so that the returned view is the layout's
    // root and not the parent. When attachToParent is true the parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.products_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsNewBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    // Each null lookup breaks out of this labeled block. Reaching the return inside it means all
    // eight views were found; falling out of it means one was missing.
    missingId: {
      id = R.id.productDeliveryPrice;
      // findChildViewById is generic, so each assignment casts the found view to the declared
      // type. A view of the wrong class under a matching id throws ClassCastException rather than
      // the missing-id error.
      MaterialTextView productDeliveryPrice = ViewBindings.findChildViewById(rootView, id);
      if (productDeliveryPrice == null) {
        break missingId;
      }

      id = R.id.productDeliveryTime;
      MaterialTextView productDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (productDeliveryTime == null) {
        break missingId;
      }

      id = R.id.productMinOrder;
      MaterialTextView productMinOrder = ViewBindings.findChildViewById(rootView, id);
      if (productMinOrder == null) {
        break missingId;
      }

      id = R.id.productName;
      MaterialTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productProducts;
      LinearLayout productProducts = ViewBindings.findChildViewById(rootView, id);
      if (productProducts == null) {
        break missingId;
      }

      id = R.id.productRating;
      MaterialTextView productRating = ViewBindings.findChildViewById(rootView, id);
      if (productRating == null) {
        break missingId;
      }

      id = R.id.productRatingStar;
      ImageView productRatingStar = ViewBindings.findChildViewById(rootView, id);
      if (productRatingStar == null) {
        break missingId;
      }

      id = R.id.productRatingStarBackground;
      CardView productRatingStarBackground = ViewBindings.findChildViewById(rootView, id);
      if (productRatingStarBackground == null) {
        break missingId;
      }

      // The root is cast only after all lookups have run. A root that is not a CoordinatorLayout
      // fails here with ClassCastException instead of the missing-id error.
      return new ProductsNewBinding((CoordinatorLayout) rootView, productDeliveryPrice,
          productDeliveryTime, productMinOrder, productName, productProducts, productRating,
          productRatingStar, productRatingStarBackground);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, if productName is absent, id still equals R.id.productName when the break fires, so
    // the message names it and the four later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
