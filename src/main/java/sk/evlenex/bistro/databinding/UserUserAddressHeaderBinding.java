/*
 * Holds the views of the user_user_address_header layout: a LinearLayout root and one
 * MaterialTextView. Both inflate overloads end in bind, which looks the text view up once and
 * stores it in a final field, so callers reach it without later findViewById calls.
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

public final class UserUserAddressHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView userAddressHeader;

  private UserUserAddressHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView userAddressHeader) {
    this.rootView = rootView;
    this.userAddressHeader = userAddressHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUserAddressHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUserAddressHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.user_user_address_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUserAddressHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.user_address_header;
      MaterialTextView userAddressHeader = ViewBindings.findChildViewById(rootView, id);
      if (userAddressHeader == null) {
        break missingId;
      }

      return new UserUserAddressHeaderBinding((LinearLayout) rootView, userAddressHeader);
    }
    // getResourceName turns the numeric id into a readable "package:id/name" form for the message;
    // a root that is not a LinearLayout fails earlier, at the cast, with a ClassCastException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
