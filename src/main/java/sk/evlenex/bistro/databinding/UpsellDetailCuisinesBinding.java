/*
 * Wraps the upsell_detail_cuisines layout, whose root is a RecyclerListViewWithoutDecoration and
 * is also exposed as recycler. With no child lookups, bind only checks the root for null and casts
 * it, and both inflate overloads end there.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import common.RecyclerListViewWithoutDecoration;

import sk.evlenex.bistro.R;

public final class UpsellDetailCuisinesBinding implements ViewBinding {
  @NonNull
  private final RecyclerListViewWithoutDecoration rootView;

  @NonNull
  public final RecyclerListViewWithoutDecoration recycler;

  private UpsellDetailCuisinesBinding(
      @NonNull RecyclerListViewWithoutDecoration rootView,
      @NonNull RecyclerListViewWithoutDecoration recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RecyclerListViewWithoutDecoration getRoot() {
    return rootView;
  }

  @NonNull
  public static UpsellDetailCuisinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpsellDetailCuisinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is added to it by hand.
    View root = inflater.inflate(R.layout.upsell_detail_cuisines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpsellDetailCuisinesBinding bind(@NonNull View rootView) {
    // An explicit check, so a null root gives a NullPointerException naming rootView instead of
    // failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // recycler is the root itself, so recycler and getRoot() return the same list view; a root of
    // another type fails at this cast.
    RecyclerListViewWithoutDecoration recycler = (RecyclerListViewWithoutDecoration) rootView;

    return new UpsellDetailCuisinesBinding((RecyclerListViewWithoutDecoration) rootView, recycler);
  }
}
