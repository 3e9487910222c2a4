/*
 * Exposes the four child views of the restaurant_big_image layout, rooted at a CardView: an
 * add-to-cart button, a close text view, a title text view and a SimpleDraweeView image from the
 * Fresco library. inflate creates the tree and calls bind. bind finds each child in order and
 * throws a NullPointerException naming the first missing id.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class RestaurantBigImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton bigImageAddToCart;

  @NonNull
  public final MaterialTextView bigImageClose;

  /**
   * The view at big_image_image must be a SimpleDraweeView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView bigImageImage;

  @NonNull
  public final MaterialTextView bigImageTitle;

  private RestaurantBigImageBinding(@NonNull CardView rootView,
      @NonNull MaterialButton bigImageAddToCart, @NonNull MaterialTextView bigImageClose,
      @NonNull SimpleDraweeView bigImageImage, @NonNull MaterialTextView bigImageTitle) {
    this.rootView = rootView;
    this.bigImageAddToCart = bigImageAddToCart;
    this.bigImageClose = bigImageClose;
    this.bigImageImage = bigImageImage;
    this.bigImageTitle = bigImageTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent without attaching makes the inflater return the card itself;
   * attachment happens through addView only when attachToParent is true, which requires a non-null
   * parent.
   */
  @NonNull
  public static RestaurantBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.restaurant_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantBigImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup writes its id first, so a break leaves id pointing at the absent view. With
    // big_image_add_to_cart and big_image_close present but big_image_image missing, the message
    // names big_image_image.
    missingId: {
      id = R.id.big_image_add_to_cart;
      MaterialButton bigImageAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (bigImageAddToCart == null) {
        break missingId;
      }

      id = R.id.big_image_close;
      MaterialTextView bigImageClose = ViewBindings.findChildViewById(rootView, id);
      if (bigImageClose == null) {
        break missingId;
      }

      id = R.id.big_image_image;
      SimpleDraweeView bigImageImage = ViewBindings.findChildViewById(rootView, id);
      if (bigImageImage == null) {
        break missingId;
      }

      id = R.id.big_image_title;
      MaterialTextView bigImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (bigImageTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView, the type getRoot returns.
      return new RestaurantBigImageBinding((CardView) rootView, bigImageAddToCart, bigImageClose,
          bigImageImage, bigImageTitle);
    }
    // Resolves the numeric id to its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
