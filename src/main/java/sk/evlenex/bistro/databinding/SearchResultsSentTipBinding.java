/*
 * Binds the tip-submission screen to typed fields: a CoordinatorLayout root holding text inputs, a
 * terms checkbox, a scroll view, a send button and an included toolbar. inflate delegates to bind,
 * which checks twelve children by id in declaration order and takes the root itself as tipRoot. It
 * then binds the included toolbar through ToolbarHomeBinding.bind. Any missing id aborts
 * construction with a NullPointerException naming it. Since the private constructor is called only
 * from bind, a constructed instance has every field non-null.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sk.evlenex.bistro.R;

public final class SearchResultsSentTipBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * email and emailTextinput are looked up by separate ids, and bind does not check that one sits
   * inside the other. The same holds for the restaurant location and restaurant name pairs.
   */
  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailTextinput;

  @NonNull
  public final TextInputEditText note;

  @NonNull
  public final TextInputEditText restaurantLocation;

  @NonNull
  public final TextInputLayout restaurantLocationTextinput;

  @NonNull
  public final TextInputEditText restaurantName;

  @NonNull
  public final TextInputLayout restaurantNameTextinput;

  @NonNull
  public final MaterialButton sentTipButton;

  @NonNull
  public final ScrollView sentTipScroll;

  @NonNull
  public final CheckBox termsAgreement;

  @NonNull
  public final FrameLayout termsInfo;

  @NonNull
  public final LinearLayout termsLayout;

  /**
   * Same object as the root returned by getRoot(), obtained by a cast rather than a lookup.
   */
  @NonNull
  public final CoordinatorLayout tipRoot;

  /**
   * A nested binding for the included toolbar rather than a raw view. Its toolbarHome field is the
   * toolbar view itself.
   */
  @NonNull
  public final ToolbarHomeBinding toolbar;

  private SearchResultsSentTipBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText email, @NonNull TextInputLayout emailTextinput,
      @NonNull TextInputEditText note, @NonNull TextInputEditText restaurantLocation,
      @NonNull TextInputLayout restaurantLocationTextinput,
      @NonNull TextInputEditText restaurantName,
      @NonNull TextInputLayout restaurantNameTextinput, @NonNull MaterialButton sentTipButton,
      @NonNull ScrollView sentTipScroll, @NonNull CheckBox termsAgreement,
      @NonNull FrameLayout termsInfo, @NonNull LinearLayout termsLayout,
      @NonNull CoordinatorLayout tipRoot, @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.email = email;
    this.emailTextinput = emailTextinput;
    this.note = note;
    this.restaurantLocation = restaurantLocation;
    this.restaurantLocationTextinput = restaurantLocationTextinput;
    this.restaurantName = restaurantName;
    this.restaurantNameTextinput = restaurantNameTextinput;
    this.sentTipButton = sentTipButton;
    this.sentTipScroll = sentTipScroll;
    this.termsAgreement = termsAgreement;
    this.termsInfo = termsInfo;
    this.termsLayout = termsLayout;
    this.tipRoot = tipRoot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsSentTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflated root. Adding to it is done explicitly,
   * so attachToParent true with a null parent cannot succeed.
   */
  @NonNull
  public static SearchResultsSentTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_results_sent_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, so only the first absent view is reported. For example, a layout
   * missing both note and terms_info names only note, since note is checked fourth and terms_info
   * eleventh.
   */
  @NonNull
  public static SearchResultsSentTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // Every break leaves id set to the view that was not found. The only normal exit from this
    // block is the return at its end.
    missingId: {
      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_textinput;
      TextInputLayout emailTextinput = ViewBindings.findChildViewById(rootView, id);
      if (emailTextinput == null) {
        break missingId;
      }

      id = R.id.note;
      TextInputEditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.restaurant_location;
      TextInputEditText restaurantLocation = ViewBindings.findChildViewById(rootView, id);
      if (restaurantLocation == null) {
        break missingId;
      }

      id = R.id.restaurant_location_textinput;
      TextInputLayout restaurantLocationTextinput = ViewBindings.findChildViewById(rootView, id);
      if (restaurantLocationTextinput == null) {
        break missingId;
      }

      id = R.id.restaurant_name;
      TextInputEditText restaurantName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantName == null) {
        break missingId;
      }

      id = R.id.restaurant_name_textinput;
      TextInputLayout restaurantNameTextinput = ViewBindings.findChildViewById(rootView, id);
      if (restaurantNameTextinput == null) {
        break missingId;
      }

      id = R.id.sent_tip_button;
      MaterialButton sentTipButton = ViewBindings.findChildViewById(rootView, id);
      if (sentTipButton == null) {
        break missingId;
      }

      id = R.id.sent_tip_scroll;
      ScrollView sentTipScroll = ViewBindings.findChildViewById(rootView, id);
      if (sentTipScroll == null) {
        break missingId;
      }

      id = R.id.terms_agreement;
      CheckBox termsAgreement = ViewBindings.findChildViewById(rootView, id);
      if (termsAgreement == null) {
        break missingId;
      }

      id = R.id.terms_info;
      FrameLayout termsInfo = ViewBindings.findChildViewById(rootView, id);
      if (termsInfo == null) {
        break missingId;
      }

      id = R.id.terms_layout;
      LinearLayout termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a CoordinatorLayout throws
      // ClassCastException here, after the twelve child checks have passed but before the toolbar
      // is examined.
      CoordinatorLayout tipRoot = (CoordinatorLayout) rootView;

      // The included toolbar is found as a plain View and then wrapped. ToolbarHomeBinding.bind
      // casts it to Toolbar, so the view with this id must itself be a Toolbar or a
      // ClassCastException follows.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      // The root is passed twice, once as rootView and once as tipRoot. The toolbar is passed as
      // its wrapping binding, not as the raw view.
      return new SearchResultsSentTipBinding((CoordinatorLayout) rootView, email, emailTextinput,
          note, restaurantLocation, restaurantLocationTextinput, restaurantName,
          restaurantNameTextinput, sentTipButton, sentTipScroll, termsAgreement, termsInfo,
          termsLayout, tipRoot, binding_toolbar);
    }
    // Reports the last attempted id by resource name, e.g. a missing sent_tip_scroll gives a
    // message ending in id/sent_tip_scroll. Only one id is ever named, however many are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
