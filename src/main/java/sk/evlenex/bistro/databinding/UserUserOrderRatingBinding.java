/*
 * Wraps the order rating screen, whose root is a FrameLayout, in one object with a public final
 * field per named view. bind performs thirty-one lookups in a fixed sequence. Two of them, the
 * divider and the toolbar, are found as plain views and wrapped in DividerBinding and
 * ToolbarHomeBinding, so callers reach those parts through nested bindings. The inflate overloads
 * only inflate and optionally attach before delegating to bind, and the private constructor stores
 * what bind found, so every field of a returned binding is non-null.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

import ui.ObservableScrollView;
import ui.common.bubbbleseekbar.BubbleSeekBar;

public final class UserUserOrderRatingBinding implements ViewBinding {
  /**
   * The FrameLayout returned by getRoot; it is the view passed to bind, not one found by lookup.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ComposeView, so what it shows is composed in code through its setContent call rather than
   * described in the layout; ratingsCompose below is the same kind of host.
   */
  @NonNull
  public final ComposeView deliveryRatingCompose;

  @NonNull
  public final LinearLayout foodRatingParent;

  @NonNull
  public final MaterialTextView foodRatingSwitch;

  /**
   * Holds a binding, not a View: bind wraps the view found under food_rating_switch_divider in
   * DividerBinding, and callers get that wrapper.
   */
  @NonNull
  public final DividerBinding foodRatingSwitchDivider;

  @NonNull
  public final MaterialTextView itemRatingTitle;

  /**
   * Typed with the app's own ObservableScrollView, so the layout must put that class, or a
   * subclass, under order_rating_scroll.
   */
  @NonNull
  public final ObservableScrollView orderRatingScroll;

  @NonNull
  public final MaterialButton rateButton;

  @NonNull
  public final LinearLayout ratingAnimationParent;

  /**
   * One of three Chip fields, with ratingIntime and ratingLater. bind finds each one on its own,
   * and nothing here groups them or links them to the MaterialTextView fields whose names match.
   */
  @NonNull
  public final Chip ratingBefore;

  @NonNull
  public final MaterialTextView ratingBeforeText;

  @NonNull
  public final TextInputEditText ratingComment;

  /**
   * A LinearLayoutCompat rather than a platform LinearLayout, so it cannot be assigned to the
   * LinearLayout fields or passed where one is expected.
   */
  @NonNull
  public final LinearLayoutCompat ratingCommentLayout;

  @NonNull
  public final MaterialTextView ratingCommentTitle;

  @NonNull
  public final LinearLayout ratingDelivery;

  @NonNull
  public final LinearLayout ratingDeliveryAll;

  /**
   * A platform CheckBox, unlike the Material widgets around it; its checked state is not read or
   * set anywhere in this class.
   */
  @NonNull
  public final CheckBox ratingDeliveryCheck;

  @NonNull
  public final LinearLayout ratingDeliveryRating;

  @NonNull
  public final BubbleSeekBar ratingDeliverySeekbar;

  @NonNull
  public final LinearLayout ratingDeliveryTime;

  @NonNull
  public final LinearLayout ratingDeliveryWrong;

  @NonNull
  public final MaterialTextView ratingDeliveryWrongTimeTitle;

  @NonNull
  public final Chip ratingIntime;

  @NonNull
  public final MaterialTextView ratingIntimeText;

  @NonNull
  public final Chip ratingLater;

  @NonNull
  public final MaterialTextView ratingLaterText;

  @NonNull
  public final FrameLayout ratingLoading;

  @NonNull
  public final MaterialTextView ratingMaxValue;

  /**
   * Despite its name this is not the root: bind finds it among the FrameLayout's descendants, so
   * it is a different view from the one getRoot returns.
   */
  @NonNull
  public final LinearLayout ratingRoot;

  @NonNull
  public final MaterialTextView ratingTime;

  @NonNull
  public final ComposeView ratingsCompose;

  /**
   * Like foodRatingSwitchDivider, a nested binding that wraps the view found under R.id.toolbar.
   * UserUserOrdersBinding looks up the same id, each binding within its own view tree.
   */
  @NonNull
  public final ToolbarHomeBinding toolbar;

  /**
   * Arguments are positional and several share a type, for example the eight LinearLayout
   * parameters, so swapping two of them still compiles. The call in bind must keep the same order
   * as this list.
   */
  private UserUserOrderRatingBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView deliveryRatingCompose, @NonNull LinearLayout foodRatingParent,
      @NonNull MaterialTextView foodRatingSwitch, @NonNull DividerBinding foodRatingSwitchDivider,
      @NonNull MaterialTextView itemRatingTitle, @NonNull ObservableScrollView orderRatingScroll,
      @NonNull MaterialButton rateButton, @NonNull LinearLayout ratingAnimationParent,
      @NonNull Chip ratingBefore, @NonNull MaterialTextView ratingBeforeText,
      @NonNull TextInputEditText ratingComment,
      @NonNull LinearLayoutCompat ratingCommentLayout,
      @NonNull MaterialTextView ratingCommentTitle, @NonNull LinearLayout ratingDelivery,
      @NonNull LinearLayout ratingDeliveryAll, @NonNull CheckBox ratingDeliveryCheck,
      @NonNull LinearLayout ratingDeliveryRating,
      @NonNull BubbleSeekBar ratingDeliverySeekbar, @NonNull LinearLayout ratingDeliveryTime,
      @NonNull LinearLayout ratingDeliveryWrong,
      @NonNull MaterialTextView ratingDeliveryWrongTimeTitle, @NonNull Chip ratingIntime,
      @NonNull MaterialTextView ratingIntimeText, @NonNull Chip ratingLater,
      @NonNull MaterialTextView ratingLaterText, @NonNull FrameLayout ratingLoading,
      @NonNull MaterialTextView ratingMaxValue, @NonNull LinearLayout ratingRoot,
      @NonNull MaterialTextView ratingTime, @NonNull ComposeView ratingsCompose,
      @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.deliveryRatingCompose = deliveryRatingCompose;
    this.foodRatingParent = foodRatingParent;
    this.foodRatingSwitch = foodRatingSwitch;
    this.foodRatingSwitchDivider = foodRatingSwitchDivider;
    this.itemRatingTitle = itemRatingTitle;
    this.orderRatingScroll = orderRatingScroll;
    this.rateButton = rateButton;
    this.ratingAnimationParent = ratingAnimationParent;
    this.ratingBefore = ratingBefore;
    this.ratingBeforeText = ratingBeforeText;
    this.ratingComment = ratingComment;
    this.ratingCommentLayout = ratingCommentLayout;
    this.ratingCommentTitle = ratingCommentTitle;
    this.ratingDelivery = ratingDelivery;
    this.ratingDeliveryAll = ratingDeliveryAll;
    this.ratingDeliveryCheck = ratingDeliveryCheck;
    this.ratingDeliveryRating = ratingDeliveryRating;
    this.ratingDeliverySeekbar = ratingDeliverySeekbar;
    this.ratingDeliveryTime = ratingDeliveryTime;
    this.ratingDeliveryWrong = ratingDeliveryWrong;
    this.ratingDeliveryWrongTimeTitle = ratingDeliveryWrongTimeTitle;
    this.ratingIntime = ratingIntime;
    this.ratingIntimeText = ratingIntimeText;
    this.ratingLater = ratingLater;
    this.ratingLaterText = ratingLaterText;
    this.ratingLoading = ratingLoading;
    this.ratingMaxValue = ratingMaxValue;
    this.ratingRoot = ratingRoot;
    this.ratingTime = ratingTime;
    this.ratingsCompose = ratingsCompose;
    this.toolbar = toolbar;
  }

  /**
   * Returns the FrameLayout given to bind, typed as FrameLayout rather than View so callers need
   * no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUserOrderRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is left
    // unattached; the caller adds it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUserOrderRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told false regardless of attachToParent, so parent is used here only for
    // layout parameters. Attaching, when asked, happens by hand below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.user_user_order_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUserOrderRatingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the exception code, with id still
    // holding the id just searched. For example, if rating_comment and rating_time were both
    // absent, the break after rating_comment leaves the block first, so only rating_comment is
    // reported.
    missingId: {
      id = R.id.delivery_rating_compose;
      ComposeView deliveryRatingCompose = ViewBindings.findChildViewById(rootView, id);
      if (deliveryRatingCompose == null) {
        break missingId;
      }

      id = R.id.foodRatingParent;
      LinearLayout foodRatingParent = ViewBindings.findChildViewById(rootView, id);
      if (foodRatingParent == null) {
        break missingId;
      }

      id = R.id.food_rating_switch;
      MaterialTextView foodRatingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (foodRatingSwitch == null) {
        break missingId;
      }

      id = R.id.food_rating_switch_divider;
      // Looked up as a plain View because its field holds a binding. The null check comes before
      // wrapping, so a missing divider is reported under its own id.
      View foodRatingSwitchDivider = ViewBindings.findChildViewById(rootView, id);
      if (foodRatingSwitchDivider == null) {
        break missingId;
      }
      // The wrapping runs mid-sequence, so anything DividerBinding.bind throws surfaces before the
      // later ids are checked.
      DividerBinding foodRatingSwitchDividerBinding = DividerBinding.bind(foodRatingSwitchDivider);

      id = R.id.itemRatingTitle;
      MaterialTextView itemRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemRatingTitle == null) {
        break missingId;
      }

      id = R.id.order_rating_scroll;
      // The variable's type fixes the type the lookup returns, so a view of another class under
      // this id passes the null check and fails with ClassCastException at this assignment.
      ObservableScrollView orderRatingScroll = ViewBindings.findChildViewById(rootView, id);
      if (orderRatingScroll == null) {
        break missingId;
      }

      id = R.id.rate_button;
      MaterialButton rateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      id = R.id.rating_animation_parent;
      LinearLayout ratingAnimationParent = ViewBindings.findChildViewById(rootView, id);
      if (ratingAnimationParent == null) {
        break missingId;
      }

      id = R.id.rating_before;
      Chip ratingBefore = ViewBindings.findChildViewById(rootView, id);
      if (ratingBefore == null) {
        break missingId;
      }

      id = R.id.rating_before_text;
      MaterialTextView ratingBeforeText = ViewBindings.findChildViewById(rootView, id);
      if (ratingBeforeText == null) {
        break missingId;
      }

      id = R.id.rating_comment;
      TextInputEditText ratingComment = ViewBindings.findChildViewById(rootView, id);
      if (ratingComment == null) {
        break missingId;
      }

      id = R.id.rating_comment_layout;
      LinearLayoutCompat ratingCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingCommentLayout == null) {
        break missingId;
      }

      id = R.id.ratingCommentTitle;
      MaterialTextView ratingCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingCommentTitle == null) {
        break missingId;
      }

      id = R.id.rating_delivery;
      LinearLayout ratingDelivery = ViewBindings.findChildViewById(rootView, id);
      if (ratingDelivery == null) {
        break missingId;
      }

      id = R.id.rating_delivery_all;
      LinearLayout ratingDeliveryAll = ViewBindings.findChildViewById(rootView, id);
      if (ratingDeliveryAll == null) {
        break missingId;
      }

      id = R.id.rating_delivery_check;
      CheckBox ratingDeliveryCheck = ViewBindings.findChildViewById(rootView, id);
      if (ratingDeliveryCheck == null) {
        break missingId;
      }

      id = R.id.rating_delivery_rating;
      LinearLayout ratingDeliveryRating = ViewBindings.findChildViewById(rootView, id);
      if (ratingDeliveryRating == null) {
        break missingId;
      }

      id = R.id.rating_delivery_seekbar;
      BubbleSeekBar ratingDeliverySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingDeliverySeekbar == null) {
        break missingId;
      }

      id = R.id.rating_delivery_time;
      LinearLayout ratingDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (ratingDeliveryTime == null) {
        break missingId;
      }

      id = R.id.rating_delivery_wrong;
      LinearLayout ratingDeliveryWrong = ViewBindings.findChildViewById(rootView, id);
      if (ratingDeliveryWrong == null) {
        break missingId;
      }

      id = R.id.rating_delivery_wrong_time_title;
      MaterialTextView ratingDeliveryWrongTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingDeliveryWrongTimeTitle == null) {
        break missingId;
      }

      id = R.id.rating_intime;
      Chip ratingIntime = ViewBindings.findChildViewById(rootView, id);
      if (ratingIntime == null) {
        break missingId;
      }

      id = R.id.rating_intime_text;
      MaterialTextView ratingIntimeText = ViewBindings.findChildViewById(rootView, id);
      if (ratingIntimeText == null) {
        break missingId;
      }

      id = R.id.rating_later;
      Chip ratingLater = ViewBindings.findChildViewById(rootView, id);
      if (ratingLater == null) {
        break missingId;
      }

      id = R.id.rating_later_text;
      MaterialTextView ratingLaterText = ViewBindings.findChildViewById(rootView, id);
      if (ratingLaterText == null) {
        break missingId;
      }

      id = R.id.rating_loading;
      FrameLayout ratingLoading = ViewBindings.findChildViewById(rootView, id);
      if (ratingLoading == null) {
        break missingId;
      }

      id = R.id.rating_max_value;
      MaterialTextView ratingMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (ratingMaxValue == null) {
        break missingId;
      }

      id = R.id.rating_root;
      LinearLayout ratingRoot = ViewBindings.findChildViewById(rootView, id);
      if (ratingRoot == null) {
        break missingId;
      }

      id = R.id.rating_time;
      MaterialTextView ratingTime = ViewBindings.findChildViewById(rootView, id);
      if (ratingTime == null) {
        break missingId;
      }

      id = R.id.ratings_compose;
      ComposeView ratingsCompose = ViewBindings.findChildViewById(rootView, id);
      if (ratingsCompose == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Like the divider, found as a plain View and wrapped only after its null check. It is the
      // last lookup, so its failure is reported only when all thirty others succeeded.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarHomeBinding toolbarBinding = ToolbarHomeBinding.bind(toolbar);

      // The root cast comes last, after every child has been found. It throws ClassCastException,
      // not the missing-view exception, if the layout's root is not a FrameLayout.
      return new UserUserOrderRatingBinding((FrameLayout) rootView, deliveryRatingCompose,
          foodRatingParent, foodRatingSwitch, foodRatingSwitchDividerBinding, itemRatingTitle,
          orderRatingScroll, rateButton, ratingAnimationParent, ratingBefore, ratingBeforeText,
          ratingComment, ratingCommentLayout, ratingCommentTitle, ratingDelivery,
          ratingDeliveryAll, ratingDeliveryCheck, ratingDeliveryRating, ratingDeliverySeekbar,
          ratingDeliveryTime, ratingDeliveryWrong, ratingDeliveryWrongTimeTitle, ratingIntime,
          ratingIntimeText, ratingLater, ratingLaterText, ratingLoading, ratingMaxValue, ratingRoot,
          ratingTime, ratingsCompose, toolbarBinding);
    }
    // Produces a name like "sk.evlenex.bistro:id/rating_time" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException carrying the resource name, not a null dereference,
    // whenever a required id is absent from the inflated tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
