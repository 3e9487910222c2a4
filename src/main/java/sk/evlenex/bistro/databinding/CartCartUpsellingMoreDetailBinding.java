/*
 * Binds the cart_cart_upselling_more_detail layout, whose root is a CoordinatorLayout. The layout
 * holds a button in its own container, a cart container, a results list and two content frames.
 * Both inflate overloads go through bind, which checks seven child ids in order and fails on the
 * first absent one with a NullPointerException naming it. Unlike the other children, the toolbar
 * is not stored as a view: the view found for it is handed to ToolbarHomeBinding.bind, and that
 * nested binding becomes the toolbar field. upsellingDetailRoot and the root returned by getRoot
 * are the same object.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import common.RecyclerListViewWithoutDecoration;

import sk.evlenex.bistro.R;

public final class CartCartUpsellingMoreDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind also stores it as upsellingDetailRoot, so the two are one object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final FrameLayout buttonLayout;

  @NonNull
  public final LinearLayout cartLayout;

  @NonNull
  public final RecyclerListViewWithoutDecoration results;

  /**
   * Holds a nested binding built from the toolbar view, so callers reach the toolbar's children
   * through this object, not through a plain view.
   */
  @NonNull
  public final ToolbarHomeBinding toolbar;

  @NonNull
  public final FrameLayout upsellingDetailContent;

  @NonNull
  public final CoordinatorLayout upsellingDetailRoot;

  @NonNull
  public final FrameLayout upsellingDetailSearchContent;

  private CartCartUpsellingMoreDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton button, @NonNull FrameLayout buttonLayout,
      @NonNull LinearLayout cartLayout, @NonNull RecyclerListViewWithoutDecoration results,
      @NonNull ToolbarHomeBinding toolbar, @NonNull FrameLayout upsellingDetailContent,
      @NonNull CoordinatorLayout upsellingDetailRoot,
      @NonNull FrameLayout upsellingDetailSearchContent) {
    this.rootView = rootView;
    this.button = button;
    this.buttonLayout = buttonLayout;
    this.cartLayout = cartLayout;
    this.results = results;
    this.toolbar = toolbar;
    this.upsellingDetailContent = upsellingDetailContent;
    this.upsellingDetailRoot = upsellingDetailRoot;
    this.upsellingDetailSearchContent = upsellingDetailSearchContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartCartUpsellingMoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartCartUpsellingMoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below so that the layout's own root is returned. That step
    // calls addView on parent and so needs parent to be non-null.
    View root = inflater.inflate(R.layout.cart_cart_upselling_more_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartCartUpsellingMoreDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in the order written. For example, if both button and results are absent, id
    // holds R.id.button when the block is left, so that name appears in the message.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_layout;
      FrameLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cart_layout;
      LinearLayout cartLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartLayout == null) {
        break missingId;
      }

      id = R.id.results;
      RecyclerListViewWithoutDecoration results = ViewBindings.findChildViewById(rootView, id);
      if (results == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View, because only the nested binding keeps the typed references.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the two content frames are checked, so anything ToolbarHomeBinding.bind throws
      // surfaces ahead of a missing upselling_detail_content.
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      id = R.id.upselling_detail_content;
      FrameLayout upsellingDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (upsellingDetailContent == null) {
        break missingId;
      }

      // The root is cast after six lookups have passed, so a root that is not a CoordinatorLayout
      // throws a ClassCastException only once those children were found.
      CoordinatorLayout upsellingDetailRoot = (CoordinatorLayout) rootView;

      id = R.id.upselling_detail_search_content;
      FrameLayout upsellingDetailSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (upsellingDetailSearchContent == null) {
        break missingId;
      }

      return new CartCartUpsellingMoreDetailBinding((CoordinatorLayout) rootView, button,
          buttonLayout, cartLayout, results, binding_toolbar, upsellingDetailContent,
          upsellingDetailRoot, upsellingDetailSearchContent);
    }
    // Reports the full resource name of the first id that failed; ids later in the list go
    // unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
