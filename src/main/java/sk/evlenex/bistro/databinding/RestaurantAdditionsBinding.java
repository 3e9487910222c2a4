/*
 * Maps the restaurant_additions layout to typed fields: a button, two text views, a scroll view
 * with its inner LinearLayout, a toolbar with a title, and a nested ErrorStateBinding for the view
 * at additions_retry. Both inflate overloads funnel into bind, which resolves the children in a
 * fixed order and stops at the first missing id with a NullPointerException. The resulting object
 * holds only these references and keeps no other state.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class RestaurantAdditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addAdditions;

  @NonNull
  public final MaterialTextView additions;

  @NonNull
  public final MaterialTextView additionsPrice;

  /**
   * Held as a binding rather than as a view, so code reaches the children of the additions_retry
   * view through ErrorStateBinding.
   */
  @NonNull
  public final ErrorStateBinding additionsRetry;

  @NonNull
  public final ScrollView additionsScrollview;

  @NonNull
  public final LinearLayout additionsScrollviewLayout;

  /**
   * This is the appcompat Toolbar type, so the view at toolbar_home must be an instance of it for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbarHome;

  @NonNull
  public final MaterialTextView toolbarTitle;

  private RestaurantAdditionsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addAdditions, @NonNull MaterialTextView additions,
      @NonNull MaterialTextView additionsPrice, @NonNull ErrorStateBinding additionsRetry,
      @NonNull ScrollView additionsScrollview, @NonNull LinearLayout additionsScrollviewLayout,
      @NonNull Toolbar toolbarHome, @NonNull MaterialTextView toolbarTitle) {
    this.rootView = rootView;
    this.addAdditions = addAdditions;
    this.additions = additions;
    this.additionsPrice = additionsPrice;
    this.additionsRetry = additionsRetry;
    this.additionsScrollview = additionsScrollview;
    this.additionsScrollviewLayout = additionsScrollviewLayout;
    this.toolbarHome = toolbarHome;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, leaving the root detached.
   */
  @NonNull
  public static RestaurantAdditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to resolve layout params during inflation; attachment is a separate
   * addView call. Passing attachToParent true with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static RestaurantAdditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.restaurant_additions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantAdditionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first view that came back
    // null. If add_additions is present but additions is not, the message names additions, even
    // when later views are also absent.
    missingId: {
      id = R.id.add_additions;
      MaterialButton addAdditions = ViewBindings.findChildViewById(rootView, id);
      if (addAdditions == null) {
        break missingId;
      }

      id = R.id.additions;
      MaterialTextView additions = ViewBindings.findChildViewById(rootView, id);
      if (additions == null) {
        break missingId;
      }

      id = R.id.additions_price;
      MaterialTextView additionsPrice = ViewBindings.findChildViewById(rootView, id);
      if (additionsPrice == null) {
        break missingId;
      }

      id = R.id.additions_retry;
      View additionsRetry = ViewBindings.findChildViewById(rootView, id);
      if (additionsRetry == null) {
        break missingId;
      }
      // The nested bind runs as soon as its container is found and before additions_scrollview is
      // checked, so a failure inside ErrorStateBinding.bind propagates ahead of any later missing
      // id.
      ErrorStateBinding binding_additionsRetry = ErrorStateBinding.bind(additionsRetry);

      id = R.id.additions_scrollview;
      ScrollView additionsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (additionsScrollview == null) {
        break missingId;
      }

      id = R.id.additions_scrollview_layout;
      LinearLayout additionsScrollviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionsScrollviewLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_home;
      Toolbar toolbarHome = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHome == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      MaterialTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when every child was found; the cast requires the layout's root to be a
      // LinearLayout.
      return new RestaurantAdditionsBinding((LinearLayout) rootView, addAdditions, additions,
          additionsPrice, binding_additionsRetry, additionsScrollview, additionsScrollviewLayout,
          toolbarHome, toolbarTitle);
    }
    // The numeric id is resolved to its package-qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
