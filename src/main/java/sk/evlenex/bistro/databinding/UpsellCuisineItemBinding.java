/*
 * Wraps the upsell_cuisine_item layout, a CardView root holding a Fresco SimpleDraweeView image, a
 * name text view and a FrameLayout named selected. bind resolves the three children in order and
 * builds the binding, or throws naming the first missing ID; both inflate overloads end in bind.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class UpsellCuisineItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final FrameLayout selected;

  private UpsellCuisineItemBinding(@NonNull CardView rootView, @NonNull SimpleDraweeView image,
      @NonNull MaterialTextView name, @NonNull FrameLayout selected) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.selected = selected;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpsellCuisineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpsellCuisineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent with a null parent would fail
    // at addView.
    View root = inflater.inflate(R.layout.upsell_cuisine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpsellCuisineItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being searched for, so if selected is the only one missing, image and
    // name are found, the break leaves id at R.id.selected and that name goes into the message.
    missingId: {
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selected;
      FrameLayout selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      // The root is cast to CardView only after every child is found; a root of another type fails
      // here with ClassCastException.
      return new UpsellCuisineItemBinding((CardView) rootView, image, name, selected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
