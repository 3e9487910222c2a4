/*
 * Wraps an inflated additions_item_radio_button layout in an object whose final fields hold the
 * radio button, the name container, the price and deposit texts, the selected stripe and the
 * CheckableLinearLayout root. Both inflate overloads end in bind. bind looks up each required
 * child by id in a fixed order and either builds the object or throws, naming the first missing
 * id. The views are looked up only once, so the fields stay tied to the one tree passed in.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import customview.CheckableLinearLayout;

import sk.evlenex.bistro.R;

public final class AdditionsItemRadioButtonBinding implements ViewBinding {
  @NonNull
  private final CheckableLinearLayout rootView;

  @NonNull
  public final MaterialRadioButton additionRadioButton;

  @NonNull
  public final FlexboxLayout additionRadioName;

  @NonNull
  public final MaterialTextView additionRadioPrice;

  /**
   * This is the same object as rootView, because the layout's root carries this id; bind fills it
   * by casting the root, not by a child search.
   */
  @NonNull
  public final CheckableLinearLayout additionRadioRoot;

  @NonNull
  public final FrameLayout additionRadioSelectedStripe;

  @NonNull
  public final MaterialTextView deposit;

  private AdditionsItemRadioButtonBinding(@NonNull CheckableLinearLayout rootView,
      @NonNull MaterialRadioButton additionRadioButton,
      @NonNull FlexboxLayout additionRadioName, @NonNull MaterialTextView additionRadioPrice,
      @NonNull CheckableLinearLayout additionRadioRoot,
      @NonNull FrameLayout additionRadioSelectedStripe, @NonNull MaterialTextView deposit) {
    this.rootView = rootView;
    this.additionRadioButton = additionRadioButton;
    this.additionRadioName = additionRadioName;
    this.additionRadioPrice = additionRadioPrice;
    this.additionRadioRoot = additionRadioRoot;
    this.additionRadioSelectedStripe = additionRadioSelectedStripe;
    this.deposit = deposit;
  }

  @Override
  @NonNull
  public CheckableLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionsItemRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionsItemRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply layout params, but the inflater then returns
    // the layout root rather than parent, which is what bind needs. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.additions_item_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionsItemRadioButtonBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found. Reaching
    // the return means all five child lookups succeeded.
    missingId: {
      id = R.id.addition_radio_button;
      MaterialRadioButton additionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (additionRadioButton == null) {
        break missingId;
      }

      id = R.id.addition_radio_name;
      FlexboxLayout additionRadioName = ViewBindings.findChildViewById(rootView, id);
      if (additionRadioName == null) {
        break missingId;
      }

      id = R.id.addition_radio_price;
      MaterialTextView additionRadioPrice = ViewBindings.findChildViewById(rootView, id);
      if (additionRadioPrice == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below rootView, so the root's own id can
      // never be found that way. The root is cast instead, and a root of another type fails here
      // with ClassCastException.
      CheckableLinearLayout additionRadioRoot = (CheckableLinearLayout) rootView;

      id = R.id.addition_radio_selected_stripe;
      FrameLayout additionRadioSelectedStripe = ViewBindings.findChildViewById(rootView, id);
      if (additionRadioSelectedStripe == null) {
        break missingId;
      }

      id = R.id.deposit;
      MaterialTextView deposit = ViewBindings.findChildViewById(rootView, id);
      if (deposit == null) {
        break missingId;
      }

      return new AdditionsItemRadioButtonBinding((CheckableLinearLayout) rootView,
          additionRadioButton, additionRadioName, additionRadioPrice, additionRadioRoot,
          additionRadioSelectedStripe, deposit);
    }
    // This turns the numeric id into its resource name; a missing stripe, for example, gives a
    // message ending in addition_radio_selected_stripe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
