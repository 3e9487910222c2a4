/*
 * Binds the product detail layout R.layout.restaurant_product, whose root is a CoordinatorLayout,
 * to seven typed child fields. Callers either inflate the layout, which always routes through
 * bind, or call bind on a view they already have. bind checks the children in a fixed order, and
 * the constructor runs only after all seven are found, so every public field is non-null once a
 * binding exists.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class RestaurantProductBinding implements ViewBinding {
  /**
   * getRoot returns this typed as CoordinatorLayout, the type bind casts the root to, so callers
   * need no further cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout productDetail;

  @NonNull
  public final MaterialTextView productDetailDeposit;

  @NonNull
  public final MaterialTextView productDetailDescription;

  @NonNull
  public final MaterialTextView productDetailPrice;

  /**
   * Found by the same lookup as the text views and stored untouched; bind loads nothing into it.
   */
  @NonNull
  public final SimpleDraweeView productDetailProductImage;

  @NonNull
  public final FlexboxLayout productDetailProductName;

  @NonNull
  public final LinearLayout selectIndicator;

  private RestaurantProductBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout productDetail, @NonNull MaterialTextView productDetailDeposit,
      @NonNull MaterialTextView productDetailDescription,
      @NonNull MaterialTextView productDetailPrice,
      @NonNull SimpleDraweeView productDetailProductImage,
      @NonNull FlexboxLayout productDetailProductName, @NonNull LinearLayout selectIndicator) {
    this.rootView = rootView;
    this.productDetail = productDetail;
    this.productDetailDeposit = productDetailDeposit;
    this.productDetailDescription = productDetailDescription;
    this.productDetailPrice = productDetailPrice;
    this.productDetailProductImage = productDetailProductImage;
    this.productDetailProductName = productDetailProductName;
    this.selectIndicator = selectIndicator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and returns the layout's root; when attachToParent is true the root
    // is added to parent by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.restaurant_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantProductBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out to report its resource name.
    int id;
    missingId: {
      // The order of these checks decides which ID is reported when several are missing; e.g. with
      // productDetailPrice and selectIndicator both absent, only productDetailPrice appears in the
      // message.
      id = R.id.productDetail;
      LinearLayout productDetail = ViewBindings.findChildViewById(rootView, id);
      if (productDetail == null) {
        break missingId;
      }

      id = R.id.productDetailDeposit;
      MaterialTextView productDetailDeposit = ViewBindings.findChildViewById(rootView, id);
      if (productDetailDeposit == null) {
        break missingId;
      }

      id = R.id.productDetailDescription;
      MaterialTextView productDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDetailDescription == null) {
        break missingId;
      }

      id = R.id.productDetailPrice;
      MaterialTextView productDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (productDetailPrice == null) {
        break missingId;
      }

      id = R.id.productDetailProductImage;
      SimpleDraweeView productDetailProductImage = ViewBindings.findChildViewById(rootView, id);
      if (productDetailProductImage == null) {
        break missingId;
      }

      id = R.id.productDetailProductName;
      // The generic lookup result is cast on assignment, so a view of another class under this ID
      // makes bind throw ClassCastException rather than the missing-view NullPointerException.
      FlexboxLayout productDetailProductName = ViewBindings.findChildViewById(rootView, id);
      if (productDetailProductName == null) {
        break missingId;
      }

      id = R.id.selectIndicator;
      LinearLayout selectIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectIndicator == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; argument order must match the parameter list,
      // because the three MaterialTextView and the two LinearLayout parameters share types and a
      // swap would still compile.
      return new RestaurantProductBinding((CoordinatorLayout) rootView, productDetail,
          productDetailDeposit, productDetailDescription, productDetailPrice,
          productDetailProductImage, productDetailProductName, selectIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
