/*
 * Binds the allergens layout, a ConstraintLayout root with a RecyclerListViewWithoutDecoration for
 * the list and an included toolbar wrapped as its own ToolbarHomeBinding. inflate builds the tree,
 * and bind finds the two required children, nests the toolbar binding and wraps them all in one
 * object.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.RecyclerListViewWithoutDecoration;

import sk.evlenex.bistro.R;

public final class AllergensBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerListViewWithoutDecoration allergensRecycler;

  @NonNull
  public final ToolbarHomeBinding toolbar;

  private AllergensBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerListViewWithoutDecoration allergensRecycler,
      @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.allergensRecycler = allergensRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllergensBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllergensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.allergens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllergensBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    // The recycler is checked first. If it is absent, the block is left at once and the toolbar is
    // never looked up or bound.
    missingId: {
      id = R.id.allergens_recycler;
      RecyclerListViewWithoutDecoration allergensRecycler = ViewBindings.findChildViewById(rootView, id);
      if (allergensRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The included toolbar is fetched as a plain View and only then handed to
      // ToolbarHomeBinding.bind. That call needs a non-null view and gives typed access to the
      // toolbar's own children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AllergensBinding((ConstraintLayout) rootView, allergensRecycler, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
