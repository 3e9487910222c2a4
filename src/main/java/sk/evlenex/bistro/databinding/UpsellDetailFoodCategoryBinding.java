/*
 * Wraps the upsell_detail_food_category layout, a LinearLayout root also exposed as
 * upsellDetailCtegoryContent, holding two image views, two RecyclerListView lists, two containers
 * and two text views. Both inflate overloads pass the inflated root to bind, which looks up eight
 * children by ID in a fixed order and stops at the first one missing, throwing with its resource
 * name. Only after all eight are found is the root cast and the binding built, so every public
 * field is non-null on a returned binding.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import common.RecyclerListView;

import sk.evlenex.bistro.R;

public final class UpsellDetailFoodCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hideMeal;

  @NonNull
  public final FrameLayout hideShow;

  /**
   * results and resultsMore are two separate RecyclerListView children, each looked up by its own
   * ID.
   */
  @NonNull
  public final RecyclerListView results;

  @NonNull
  public final RecyclerListView resultsMore;

  @NonNull
  public final LinearLayout showHide;

  @NonNull
  public final ImageView showMeal;

  @NonNull
  public final MaterialTextView textMore;

  @NonNull
  public final MaterialTextView title;

  /**
   * Not a child lookup: bind fills this with the root itself, so it and getRoot() are the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout upsellDetailCtegoryContent;

  private UpsellDetailFoodCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView hideMeal, @NonNull FrameLayout hideShow, @NonNull RecyclerListView results,
      @NonNull RecyclerListView resultsMore, @NonNull LinearLayout showHide,
      @NonNull ImageView showMeal, @NonNull MaterialTextView textMore,
      @NonNull MaterialTextView title, @NonNull LinearLayout upsellDetailCtegoryContent) {
    this.rootView = rootView;
    this.hideMeal = hideMeal;
    this.hideShow = hideShow;
    this.results = results;
    this.resultsMore = resultsMore;
    this.showHide = showHide;
    this.showMeal = showMeal;
    this.textMore = textMore;
    this.title = title;
    this.upsellDetailCtegoryContent = upsellDetailCtegoryContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpsellDetailFoodCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpsellDetailFoodCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added by hand only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.upsell_detail_food_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpsellDetailFoodCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The order is hide_meal, hide_show, results, results_more, show_hide, show_meal, text_more,
    // title; if hide_show is missing, id stays R.id.hide_show at the break, the remaining six are
    // never searched for, and the message names hide_show.
    missingId: {
      id = R.id.hide_meal;
      ImageView hideMeal = ViewBindings.findChildViewById(rootView, id);
      if (hideMeal == null) {
        break missingId;
      }

      id = R.id.hide_show;
      FrameLayout hideShow = ViewBindings.findChildViewById(rootView, id);
      if (hideShow == null) {
        break missingId;
      }

      id = R.id.results;
      RecyclerListView results = ViewBindings.findChildViewById(rootView, id);
      if (results == null) {
        break missingId;
      }

      id = R.id.results_more;
      RecyclerListView resultsMore = ViewBindings.findChildViewById(rootView, id);
      if (resultsMore == null) {
        break missingId;
      }

      id = R.id.show_hide;
      LinearLayout showHide = ViewBindings.findChildViewById(rootView, id);
      if (showHide == null) {
        break missingId;
      }

      id = R.id.show_meal;
      ImageView showMeal = ViewBindings.findChildViewById(rootView, id);
      if (showMeal == null) {
        break missingId;
      }

      id = R.id.text_more;
      MaterialTextView textMore = ViewBindings.findChildViewById(rootView, id);
      if (textMore == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs after all lookups, so a root that is not a LinearLayout fails here with
      // ClassCastException, not with the missing-view message.
      LinearLayout upsellDetailCtegoryContent = (LinearLayout) rootView;

      // The root is passed twice, once as rootView and once as upsellDetailCtegoryContent.
      return new UpsellDetailFoodCategoryBinding((LinearLayout) rootView, hideMeal, hideShow,
          results, resultsMore, showHide, showMeal, textMore, title, upsellDetailCtegoryContent);
    }
    // getResourceName gives the package:type/name form of the missing ID, for example
    // sk.evlenex.bistro:id/text_more, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
