/*
 * Holds the views of one additions_item_check_box row: add and remove images, a flexbox holding
 * the name, number, price and deposit text, a selected stripe, and the FrameLayout root, which is
 * also exposed as additionsRoot. The inflate overloads create the row and pass it to bind, which
 * resolves the seven children by id in a fixed order, takes the root directly and builds the
 * holder only when nothing is absent.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class AdditionsItemCheckBoxBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same FrameLayout object as additionsRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView additionAdd;

  /**
   * Declared as a FlexboxLayout, so the view with the addition_name id must be one or the lookup
   * in bind throws a ClassCastException.
   */
  @NonNull
  public final FlexboxLayout additionName;

  @NonNull
  public final MaterialTextView additionNumber;

  @NonNull
  public final MaterialTextView additionPrice;

  @NonNull
  public final ImageView additionRemove;

  @NonNull
  public final FrameLayout additionSelectedStripe;

  /**
   * Refers to the root view itself rather than to a child found by id.
   */
  @NonNull
  public final FrameLayout additionsRoot;

  @NonNull
  public final MaterialTextView deposit;

  private AdditionsItemCheckBoxBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView additionAdd, @NonNull FlexboxLayout additionName,
      @NonNull MaterialTextView additionNumber, @NonNull MaterialTextView additionPrice,
      @NonNull ImageView additionRemove, @NonNull FrameLayout additionSelectedStripe,
      @NonNull FrameLayout additionsRoot, @NonNull MaterialTextView deposit) {
    this.rootView = rootView;
    this.additionAdd = additionAdd;
    this.additionName = additionName;
    this.additionNumber = additionNumber;
    this.additionPrice = additionPrice;
    this.additionRemove = additionRemove;
    this.additionSelectedStripe = additionSelectedStripe;
    this.additionsRoot = additionsRoot;
    this.deposit = deposit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionsItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionsItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters; the row is attached afterwards when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.additions_item_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionsItemCheckBoxBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned just before its lookup, so a break reports the first absent view; if
    // addition_price is the first absent view, the message names it even when deposit is absent
    // too.
    missingId: {
      id = R.id.addition_add;
      ImageView additionAdd = ViewBindings.findChildViewById(rootView, id);
      if (additionAdd == null) {
        break missingId;
      }

      id = R.id.addition_name;
      FlexboxLayout additionName = ViewBindings.findChildViewById(rootView, id);
      if (additionName == null) {
        break missingId;
      }

      id = R.id.addition_number;
      MaterialTextView additionNumber = ViewBindings.findChildViewById(rootView, id);
      if (additionNumber == null) {
        break missingId;
      }

      id = R.id.addition_price;
      MaterialTextView additionPrice = ViewBindings.findChildViewById(rootView, id);
      if (additionPrice == null) {
        break missingId;
      }

      id = R.id.addition_remove;
      ImageView additionRemove = ViewBindings.findChildViewById(rootView, id);
      if (additionRemove == null) {
        break missingId;
      }

      id = R.id.addition_selected_stripe;
      FrameLayout additionSelectedStripe = ViewBindings.findChildViewById(rootView, id);
      if (additionSelectedStripe == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root, so this step cannot break out; a root
      // that is not a FrameLayout fails here with a ClassCastException before deposit is looked
      // up.
      FrameLayout additionsRoot = (FrameLayout) rootView;

      id = R.id.deposit;
      MaterialTextView deposit = ViewBindings.findChildViewById(rootView, id);
      if (deposit == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as additionsRoot, so both fields hold the same
      // object.
      return new AdditionsItemCheckBoxBinding((FrameLayout) rootView, additionAdd, additionName,
          additionNumber, additionPrice, additionRemove, additionSelectedStripe, additionsRoot,
          deposit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
