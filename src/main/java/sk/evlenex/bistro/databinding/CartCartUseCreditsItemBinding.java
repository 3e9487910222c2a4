/*
 * Binds the views of the cart_cart_use_credits_item layout to typed final fields, so callers avoid
 * repeated findViewById calls and casts. Callers either inflate the layout, which always ends in
 * bind, or pass an already inflated view straight to bind. bind looks up each required child by id
 * in a fixed order and builds the binding only when every lookup succeeds. The first missing view
 * aborts binding with a NullPointerException that names its id. The layout root must be a
 * LinearLayout and is exposed twice, through getRoot and through useCreditsContent.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import customview.CheckableLinearLayout;

import sk.evlenex.bistro.R;

public final class CartCartUseCreditsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView unusableCount;

  @NonNull
  public final LinearLayout unusableCredits;

  @NonNull
  public final LinearLayout unusableCreditsItem;

  @NonNull
  public final CheckableLinearLayout usableCredits;

  @NonNull
  public final SwitchMaterial usableCreditsCheck;

  @NonNull
  public final MaterialTextView usableCreditsText;

  @NonNull
  public final MaterialTextView usableCreditsValue;

  @NonNull
  public final LinearLayout useCreditsContent;

  @NonNull
  public final LinearLayout useYourCreditsItem;

  /**
   * Private, so instances only come from bind, which passes a non-null view for every argument.
   */
  private CartCartUseCreditsItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView unusableCount, @NonNull LinearLayout unusableCredits,
      @NonNull LinearLayout unusableCreditsItem, @NonNull CheckableLinearLayout usableCredits,
      @NonNull SwitchMaterial usableCreditsCheck, @NonNull MaterialTextView usableCreditsText,
      @NonNull MaterialTextView usableCreditsValue, @NonNull LinearLayout useCreditsContent,
      @NonNull LinearLayout useYourCreditsItem) {
    this.rootView = rootView;
    this.unusableCount = unusableCount;
    this.unusableCredits = unusableCredits;
    this.unusableCreditsItem = unusableCreditsItem;
    this.usableCredits = usableCredits;
    this.usableCreditsCheck = usableCreditsCheck;
    this.usableCreditsText = usableCreditsText;
    this.usableCreditsValue = usableCreditsValue;
    this.useCreditsContent = useCreditsContent;
    this.useYourCreditsItem = useYourCreditsItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartCartUseCreditsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartCartUseCreditsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by the explicit addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cart_cart_use_credits_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned object wraps the same root the parent now
    // holds.
    return bind(root);
  }

  @NonNull
  public static CartCartUseCreditsItemBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // The label lets each failed lookup jump straight to the error path; reaching the return
    // inside the block means all eight lookups succeeded.
    missingId: {
      id = R.id.unusable_count;
      MaterialTextView unusableCount = ViewBindings.findChildViewById(rootView, id);
      if (unusableCount == null) {
        break missingId;
      }

      id = R.id.unusable_credits;
      LinearLayout unusableCredits = ViewBindings.findChildViewById(rootView, id);
      if (unusableCredits == null) {
        break missingId;
      }

      id = R.id.unusable_credits_item;
      LinearLayout unusableCreditsItem = ViewBindings.findChildViewById(rootView, id);
      if (unusableCreditsItem == null) {
        break missingId;
      }

      id = R.id.usable_credits;
      CheckableLinearLayout usableCredits = ViewBindings.findChildViewById(rootView, id);
      if (usableCredits == null) {
        break missingId;
      }

      id = R.id.usable_credits_check;
      SwitchMaterial usableCreditsCheck = ViewBindings.findChildViewById(rootView, id);
      if (usableCreditsCheck == null) {
        break missingId;
      }

      id = R.id.usable_credits_text;
      MaterialTextView usableCreditsText = ViewBindings.findChildViewById(rootView, id);
      if (usableCreditsText == null) {
        break missingId;
      }

      id = R.id.usable_credits_value;
      MaterialTextView usableCreditsValue = ViewBindings.findChildViewById(rootView, id);
      if (usableCreditsValue == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so id is not changed and no break can happen here;
      // a root that is not a LinearLayout throws ClassCastException instead of the missing-view
      // error.
      LinearLayout useCreditsContent = (LinearLayout) rootView;

      id = R.id.use_your_credits_item;
      LinearLayout useYourCreditsItem = ViewBindings.findChildViewById(rootView, id);
      if (useYourCreditsItem == null) {
        break missingId;
      }

      return new CartCartUseCreditsItemBinding((LinearLayout) rootView, unusableCount,
          unusableCredits, unusableCreditsItem, usableCredits, usableCreditsCheck,
          usableCreditsText, usableCreditsValue, useCreditsContent, useYourCreditsItem);
    }
    // id still holds the id that was being looked up when the block was left, so the message names
    // the first missing view; for example, a layout lacking usable_credits_check yields a message
    // ending in a resource name of the form package:id/usable_credits_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
