/*
 * Binds the checkout_delivery_time layout, a LinearLayout root whose nineteen required descendants
 * are three FrameLayouts, four LinearLayouts, seven text views, one CheckableLinearLayout, two
 * Spinners and two radio buttons. bind looks each one up in a fixed order and throws a
 * NullPointerException naming the first missing id. The root itself fills checkoutDeliveryTime, so
 * that field and getRoot return the same object. inflate only builds the tree and optionally
 * attaches it; all validation happens in bind. The constructor is private, so no instance exists
 * with any of these fields null.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import customview.CheckableLinearLayout;

import sk.evlenex.bistro.R;

public final class CheckoutDeliveryTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout asapInfo;

  /**
   * Holds the same object as rootView; bind assigns the root here rather than searching for a
   * child by id.
   */
  @NonNull
  public final LinearLayout checkoutDeliveryTime;

  @NonNull
  public final MaterialTextView checkoutDeliveryTimeComment;

  @NonNull
  public final LinearLayout checkoutDeliveryTimeOptionsAvailable;

  @NonNull
  public final LinearLayout checkoutDeliveryTimeOptionsNotAvailable;

  @NonNull
  public final MaterialTextView deliveryAsap;

  /**
   * Typed as the project's CheckableLinearLayout, so the matching element in the layout must be
   * that class or a subclass, or bind fails on assignment.
   */
  @NonNull
  public final CheckableLinearLayout deliveryAsapLayout;

  @NonNull
  public final MaterialTextView deliveryConditionTitle;

  @NonNull
  public final MaterialTextView deliveryHeader;

  @NonNull
  public final MaterialTextView deliveryLater;

  @NonNull
  public final LinearLayout deliverySpecialConditions;

  @NonNull
  public final MaterialTextView deliverySpecialConditionsDescription;

  @NonNull
  public final MaterialTextView deliverySpecialConditionsMoreInfo;

  @NonNull
  public final Spinner deliverySpinner;

  @NonNull
  public final MaterialRadioButton deliveryTimeAsap;

  @NonNull
  public final MaterialRadioButton deliveryTimeLater;

  @NonNull
  public final LinearLayout deliveryTimes;

  @NonNull
  public final FrameLayout laterInfo;

  @NonNull
  public final FrameLayout laterTimeSpinners;

  @NonNull
  public final Spinner takeawaySpinner;

  /**
   * Parameters follow the field order, and bind passes the root twice, once as rootView and once
   * as checkoutDeliveryTime.
   */
  private CheckoutDeliveryTimeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout asapInfo, @NonNull LinearLayout checkoutDeliveryTime,
      @NonNull MaterialTextView checkoutDeliveryTimeComment,
      @NonNull LinearLayout checkoutDeliveryTimeOptionsAvailable,
      @NonNull LinearLayout checkoutDeliveryTimeOptionsNotAvailable,
      @NonNull MaterialTextView deliveryAsap,
      @NonNull CheckableLinearLayout deliveryAsapLayout,
      @NonNull MaterialTextView deliveryConditionTitle, @NonNull MaterialTextView deliveryHeader,
      @NonNull MaterialTextView deliveryLater,
      @NonNull LinearLayout deliverySpecialConditions,
      @NonNull MaterialTextView deliverySpecialConditionsDescription,
      @NonNull MaterialTextView deliverySpecialConditionsMoreInfo,
      @NonNull Spinner deliverySpinner, @NonNull MaterialRadioButton deliveryTimeAsap,
      @NonNull MaterialRadioButton deliveryTimeLater, @NonNull LinearLayout deliveryTimes,
      @NonNull FrameLayout laterInfo, @NonNull FrameLayout laterTimeSpinners,
      @NonNull Spinner takeawaySpinner) {
    this.rootView = rootView;
    this.asapInfo = asapInfo;
    this.checkoutDeliveryTime = checkoutDeliveryTime;
    this.checkoutDeliveryTimeComment = checkoutDeliveryTimeComment;
    this.checkoutDeliveryTimeOptionsAvailable = checkoutDeliveryTimeOptionsAvailable;
    this.checkoutDeliveryTimeOptionsNotAvailable = checkoutDeliveryTimeOptionsNotAvailable;
    this.deliveryAsap = deliveryAsap;
    this.deliveryAsapLayout = deliveryAsapLayout;
    this.deliveryConditionTitle = deliveryConditionTitle;
    this.deliveryHeader = deliveryHeader;
    this.deliveryLater = deliveryLater;
    this.deliverySpecialConditions = deliverySpecialConditions;
    this.deliverySpecialConditionsDescription = deliverySpecialConditionsDescription;
    this.deliverySpecialConditionsMoreInfo = deliverySpecialConditionsMoreInfo;
    this.deliverySpinner = deliverySpinner;
    this.deliveryTimeAsap = deliveryTimeAsap;
    this.deliveryTimeLater = deliveryTimeLater;
    this.deliveryTimes = deliveryTimes;
    this.laterInfo = laterInfo;
    this.laterTimeSpinners = laterTimeSpinners;
    this.takeawaySpinner = takeawaySpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance as checkoutDeliveryTime.
    return rootView;
  }

  @NonNull
  public static CheckoutDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields layout params suited to parent without adding
    // the view. The addView below then attaches it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.checkout_delivery_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutDeliveryTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // findChildViewById is generic, so each result is cast to its declared type on assignment. A
      // view of a different class raises ClassCastException here instead of reaching the null
      // check.
      id = R.id.asap_info;
      FrameLayout asapInfo = ViewBindings.findChildViewById(rootView, id);
      if (asapInfo == null) {
        break missingId;
      }

      // The root doubles as this field, so it needs no lookup or null check. The cast runs only
      // after asap_info was found. For example, a layout whose root is not a LinearLayout and
      // which also lacks asap_info ends in the NullPointerException for asap_info, not a
      // ClassCastException.
      LinearLayout checkoutDeliveryTime = (LinearLayout) rootView;

      id = R.id.checkout_delivery_time_comment;
      MaterialTextView checkoutDeliveryTimeComment = ViewBindings.findChildViewById(rootView, id);
      if (checkoutDeliveryTimeComment == null) {
        break missingId;
      }

      // Both option containers are looked up and required together; a layout that has only one of
      // them fails the whole bind at the missing one.
      id = R.id.checkout_delivery_time_options_available;
      LinearLayout checkoutDeliveryTimeOptionsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (checkoutDeliveryTimeOptionsAvailable == null) {
        break missingId;
      }

      id = R.id.checkout_delivery_time_options_not_available;
      LinearLayout checkoutDeliveryTimeOptionsNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (checkoutDeliveryTimeOptionsNotAvailable == null) {
        break missingId;
      }

      id = R.id.delivery_asap;
      MaterialTextView deliveryAsap = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAsap == null) {
        break missingId;
      }

      id = R.id.delivery_asap_layout;
      CheckableLinearLayout deliveryAsapLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAsapLayout == null) {
        break missingId;
      }

      id = R.id.delivery_condition_title;
      MaterialTextView deliveryConditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryConditionTitle == null) {
        break missingId;
      }

      id = R.id.delivery_header;
      MaterialTextView deliveryHeader = ViewBindings.findChildViewById(rootView, id);
      if (deliveryHeader == null) {
        break missingId;
      }

      id = R.id.delivery_later;
      MaterialTextView deliveryLater = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLater == null) {
        break missingId;
      }

      id = R.id.delivery_special_conditions;
      LinearLayout deliverySpecialConditions = ViewBindings.findChildViewById(rootView, id);
      if (deliverySpecialConditions == null) {
        break missingId;
      }

      id = R.id.delivery_special_conditions_description;
      MaterialTextView deliverySpecialConditionsDescription = ViewBindings.findChildViewById(rootView, id);
      if (deliverySpecialConditionsDescription == null) {
        break missingId;
      }

      id = R.id.delivery_special_conditions_more_info;
      MaterialTextView deliverySpecialConditionsMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (deliverySpecialConditionsMoreInfo == null) {
        break missingId;
      }

      // deliverySpinner and takeawaySpinner are separate required Spinners looked up at different
      // points. A layout lacking takeaway_spinner passes every earlier lookup and still fails at
      // the last one.
      id = R.id.delivery_spinner;
      Spinner deliverySpinner = ViewBindings.findChildViewById(rootView, id);
      if (deliverySpinner == null) {
        break missingId;
      }

      // The two radio buttons are bound as independent views; bind sets no grouping or checked
      // state between them.
      id = R.id.delivery_time_asap;
      MaterialRadioButton deliveryTimeAsap = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeAsap == null) {
        break missingId;
      }

      id = R.id.delivery_time_later;
      MaterialRadioButton deliveryTimeLater = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeLater == null) {
        break missingId;
      }

      id = R.id.delivery_times;
      LinearLayout deliveryTimes = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimes == null) {
        break missingId;
      }

      id = R.id.later_info;
      FrameLayout laterInfo = ViewBindings.findChildViewById(rootView, id);
      if (laterInfo == null) {
        break missingId;
      }

      id = R.id.later_time_spinners;
      FrameLayout laterTimeSpinners = ViewBindings.findChildViewById(rootView, id);
      if (laterTimeSpinners == null) {
        break missingId;
      }

      id = R.id.takeaway_spinner;
      Spinner takeawaySpinner = ViewBindings.findChildViewById(rootView, id);
      if (takeawaySpinner == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order. Seven MaterialTextViews and five
      // LinearLayouts, counting the root, share types, so swapping two of them would still compile
      // but would wire fields to the wrong views.
      return new CheckoutDeliveryTimeBinding((LinearLayout) rootView, asapInfo,
          checkoutDeliveryTime, checkoutDeliveryTimeComment,
          checkoutDeliveryTimeOptionsAvailable, checkoutDeliveryTimeOptionsNotAvailable,
          deliveryAsap, deliveryAsapLayout, deliveryConditionTitle, deliveryHeader,
          deliveryLater, deliverySpecialConditions, deliverySpecialConditionsDescription,
          deliverySpecialConditionsMoreInfo, deliverySpinner, deliveryTimeAsap, deliveryTimeLater,
          deliveryTimes, laterInfo, laterTimeSpinners, takeawaySpinner);
    }
    // Example message: "Missing required view with ID: sk.evlenex.bistro:id/takeaway_spinner". id
    // still holds the lookup that failed, because the break skips every later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
