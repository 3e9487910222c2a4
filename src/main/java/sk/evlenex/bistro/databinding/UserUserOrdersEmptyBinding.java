/*
 * Wraps the empty-orders layout, a LinearLayout root holding a MaterialButton and a
 * MaterialTextView, in typed fields. bind uses the root itself for emptyOrdersRoot and looks up
 * the two children by id, so the binding holds two references to one LinearLayout. The inflate
 * overloads inflate, optionally attach, and delegate to bind.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class UserUserOrdersEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView and getRoot's result, so changes made through it apply to the whole
   * layout.
   */
  @NonNull
  public final LinearLayout emptyOrdersRoot;

  @NonNull
  public final MaterialButton listOfRestaurantsButton;

  @NonNull
  public final MaterialTextView ordersEmptyDesc;

  private UserUserOrdersEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyOrdersRoot,
      @NonNull MaterialButton listOfRestaurantsButton, @NonNull MaterialTextView ordersEmptyDesc) {
    this.rootView = rootView;
    this.emptyOrdersRoot = emptyOrdersRoot;
    this.listOfRestaurantsButton = listOfRestaurantsButton;
    this.ordersEmptyDesc = ordersEmptyDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUserOrdersEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUserOrdersEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true the root is added by hand below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.user_user_orders_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUserOrdersEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast runs before any lookup and before id is first assigned, so a root of another
      // class throws ClassCastException without any missing-view message. No break can occur until
      // id is set.
      LinearLayout emptyOrdersRoot = (LinearLayout) rootView;

      id = R.id.list_of_restaurants_button;
      MaterialButton listOfRestaurantsButton = ViewBindings.findChildViewById(rootView, id);
      if (listOfRestaurantsButton == null) {
        break missingId;
      }

      id = R.id.orders_empty_desc;
      MaterialTextView ordersEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (ordersEmptyDesc == null) {
        break missingId;
      }

      // The second cast repeats the first on the same object, so it cannot fail once the first
      // succeeded.
      return new UserUserOrdersEmptyBinding((LinearLayout) rootView, emptyOrdersRoot,
          listOfRestaurantsButton, ordersEmptyDesc);
    }
    // Every path to this line has assigned id, for example giving
    // "sk.evlenex.bistro:id/orders_empty_desc".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
