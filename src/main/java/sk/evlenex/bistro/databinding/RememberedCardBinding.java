/*
 * Gives typed access to the seven child views of the remembered_card layout, whose root is a
 * LinearLayout. inflate creates the view tree and hands it to bind, which looks up each child by
 * id in a fixed order and builds the holder through the private constructor. A child that cannot
 * be found ends the process with a NullPointerException naming its id.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class RememberedCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addressArrowDown;

  @NonNull
  public final MaterialTextView cardAlias;

  /**
   * Typed as a FrameLayout, so the view with id card_cash_icon must be of that type; a view of
   * another type makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final FrameLayout cardCashIcon;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final MaterialTextView cardNumber;

  @NonNull
  public final Space cardSpace;

  @NonNull
  public final ImageView cardType;

  private RememberedCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView addressArrowDown,
      @NonNull MaterialTextView cardAlias, @NonNull FrameLayout cardCashIcon,
      @NonNull ImageView cardIcon, @NonNull MaterialTextView cardNumber, @NonNull Space cardSpace,
      @NonNull ImageView cardType) {
    this.rootView = rootView;
    this.addressArrowDown = addressArrowDown;
    this.cardAlias = cardAlias;
    this.cardCashIcon = cardCashIcon;
    this.cardIcon = cardIcon;
    this.cardNumber = cardNumber;
    this.cardSpace = cardSpace;
    this.cardType = cardType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): the card root is created detached and without
   * layout params from a parent.
   */
  @NonNull
  public static RememberedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the inflater returns the card root itself rather
   * than the parent; attaching then happens through addView. A null parent is allowed only when
   * attachToParent is false.
   */
  @NonNull
  public static RememberedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remembered_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RememberedCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before every lookup, so after a break it holds the id whose view was null.
    // Because lookups run in the order listed, a layout missing both card_icon and card_type
    // reports card_icon.
    missingId: {
      id = R.id.address_arrow_down;
      ImageView addressArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (addressArrowDown == null) {
        break missingId;
      }

      id = R.id.card_alias;
      MaterialTextView cardAlias = ViewBindings.findChildViewById(rootView, id);
      if (cardAlias == null) {
        break missingId;
      }

      id = R.id.card_cash_icon;
      FrameLayout cardCashIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardCashIcon == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_number;
      MaterialTextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_space;
      Space cardSpace = ViewBindings.findChildViewById(rootView, id);
      if (cardSpace == null) {
        break missingId;
      }

      id = R.id.card_type;
      ImageView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after all the child lookups have succeeded.
      return new RememberedCardBinding((LinearLayout) rootView, addressArrowDown, cardAlias,
          cardCashIcon, cardIcon, cardNumber, cardSpace, cardType);
    }
    // Converts the int id into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
