/*
 * Binds the empty-address placeholder: its LinearLayout root and the add-address button inside it.
 * bind runs directly after inflate and is also called by UserUserAddressBinding for its
 * address_empty view, so the same checks apply to that copy.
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

import sk.evlenex.bistro.R;

public final class UserUserAddressEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addAddressButtonEmpty;

  /**
   * Same object as rootView, set from the root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout emptyAddressesRoot;

  private UserUserAddressEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addAddressButtonEmpty, @NonNull LinearLayout emptyAddressesRoot) {
    this.rootView = rootView;
    this.addAddressButtonEmpty = addAddressButtonEmpty;
    this.emptyAddressesRoot = emptyAddressesRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUserAddressEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUserAddressEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the LinearLayout root as the returned view; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.user_user_address_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUserAddressEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.add_address_button_empty;
      MaterialButton addAddressButtonEmpty = ViewBindings.findChildViewById(rootView, id);
      if (addAddressButtonEmpty == null) {
        break missingId;
      }

      // Cast from the root because findChildViewById only searches below rootView; if rootView is
      // not a LinearLayout this throws a ClassCastException before the constructor runs.
      LinearLayout emptyAddressesRoot = (LinearLayout) rootView;

      return new UserUserAddressEmptyBinding((LinearLayout) rootView, addAddressButtonEmpty,
          emptyAddressesRoot);
    }
    // Only the button's id can reach this point, since the root is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
