/*
 * Binds the user_user_address_item layout, whose FrameLayout root contains five required children:
 * a nested FrameLayout, three MaterialTextViews and an ImageView. inflate creates the view tree
 * and hands it to bind. bind resolves each child by id in a fixed order. It either returns a
 * holder with all five final fields set or throws naming the first id not found, and the holder
 * keeps no other state.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class UserUserAddressItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout alphaLayout;

  @NonNull
  public final MaterialTextView userAddress;

  @NonNull
  public final MaterialTextView userAddressDescription;

  @NonNull
  public final MaterialTextView userAddressFirstname;

  @NonNull
  public final ImageView userAddressMenu;

  private UserUserAddressItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout alphaLayout, @NonNull MaterialTextView userAddress,
      @NonNull MaterialTextView userAddressDescription,
      @NonNull MaterialTextView userAddressFirstname, @NonNull ImageView userAddressMenu) {
    this.rootView = rootView;
    this.alphaLayout = alphaLayout;
    this.userAddress = userAddress;
    this.userAddressDescription = userAddressDescription;
    this.userAddressFirstname = userAddressFirstname;
    this.userAddressMenu = userAddressMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUserAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUserAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing the inflater's attach flag to false lets it apply the parent's
    // layout params to the root without adding it; the addView below then attaches the root only
    // on request.
    View root = inflater.inflate(R.layout.user_user_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUserAddressItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The lookups run in field order, so if several children are missing the error names
      // alpha_layout before user_address, and so on; findChildViewById searches below the root,
      // not the root itself.
      id = R.id.alpha_layout;
      FrameLayout alphaLayout = ViewBindings.findChildViewById(rootView, id);
      if (alphaLayout == null) {
        break missingId;
      }

      id = R.id.user_address;
      MaterialTextView userAddress = ViewBindings.findChildViewById(rootView, id);
      if (userAddress == null) {
        break missingId;
      }

      id = R.id.user_address_description;
      MaterialTextView userAddressDescription = ViewBindings.findChildViewById(rootView, id);
      if (userAddressDescription == null) {
        break missingId;
      }

      id = R.id.user_address_firstname;
      MaterialTextView userAddressFirstname = ViewBindings.findChildViewById(rootView, id);
      if (userAddressFirstname == null) {
        break missingId;
      }

      id = R.id.user_address_menu;
      ImageView userAddressMenu = ViewBindings.findChildViewById(rootView, id);
      if (userAddressMenu == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new UserUserAddressItemBinding((FrameLayout) rootView, alphaLayout, userAddress,
          userAddressDescription, userAddressFirstname, userAddressMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
