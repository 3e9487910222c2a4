/*
 * Binds the address list footer, a LinearLayout holding one text view found by id. inflate creates
 * the tree, and bind returns the binding or throws a NullPointerException naming
 * user_address_footer when that view is missing.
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

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class UserUserAddressFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView userAddressFooter;

  private UserUserAddressFooterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView userAddressFooter) {
    this.rootView = rootView;
    this.userAddressFooter = userAddressFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUserAddressFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUserAddressFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the footer's own root as the returned view; attaching by addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_user_address_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUserAddressFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.user_address_footer;
      MaterialTextView userAddressFooter = ViewBindings.findChildViewById(rootView, id);
      if (userAddressFooter == null) {
        break missingId;
      }

      // The cast requires the footer's root to be a LinearLayout.
      return new UserUserAddressFooterBinding((LinearLayout) rootView, userAddressFooter);
    }
    // Only R.id.user_address_footer can be reported here, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
