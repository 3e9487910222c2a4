/*
 * Binds the card_layout layout: a CoordinatorLayout root with an included divider, edit and image
 * ImageViews, and name and number text views. bind resolves the divider first and wraps it in a
 * nested DividerBinding, then checks the remaining four children. If any is missing, it throws
 * with the first missing id's name. Nested bindings and plain views end up together as final
 * fields of one object.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class CardLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is a binding, not a view: the included divider's own views are reached through
   * DividerBinding.
   */
  @NonNull
  public final DividerBinding dividerBottom;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView number;

  private CardLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DividerBinding dividerBottom, @NonNull ImageView edit, @NonNull ImageView image,
      @NonNull MaterialTextView name, @NonNull MaterialTextView number) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.edit = edit;
    this.image = image;
    this.name = name;
    this.number = number;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    missingId: {
      // The divider is looked up first, so DividerBinding.bind runs before the other checks. If
      // edit is missing, the divider has already been bound when the exception is thrown.
      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }
      DividerBinding binding_dividerBottom = DividerBinding.bind(dividerBottom);

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      MaterialTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException after every
      // lookup has passed.
      return new CardLayoutBinding((CoordinatorLayout) rootView, binding_dividerBottom, edit, image,
          name, number);
    }
    // This is reachable only through a break. The message carries the resource name, for example
    // one ending in dividerBottom when the include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
