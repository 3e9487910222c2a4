/*
 * Binds the address_add layout: a ConstraintLayout root holding a scroll view with city, own-title
 * and note text inputs, a note hint row, an empty FrameLayout and an included toolbar. inflate
 * builds the tree and hands its root to bind. bind resolves the ten required children in field
 * order and stops at the first one that is absent. The toolbar is kept as a nested
 * ToolbarHomeBinding rather than a plain View, so its own children are reached through that
 * object.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sk.evlenex.bistro.R;

public final class AddressAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText addressAddCity;

  @NonNull
  public final TextInputLayout addressAddCityLayout;

  @NonNull
  public final TextInputEditText addressAddOwnTitle;

  @NonNull
  public final LinearLayout addressAddRoot;

  @NonNull
  public final ScrollView addressAddScrollview;

  @NonNull
  public final TextInputEditText addressNote;

  @NonNull
  public final LinearLayout addressNoteHint;

  @NonNull
  public final TextInputLayout addressNoteLayout;

  @NonNull
  public final FrameLayout emptyLayout;

  /**
   * This is a nested binding for the included toolbar, built by ToolbarHomeBinding.bind from the
   * view with id toolbar.
   */
  @NonNull
  public final ToolbarHomeBinding toolbar;

  private AddressAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText addressAddCity, @NonNull TextInputLayout addressAddCityLayout,
      @NonNull TextInputEditText addressAddOwnTitle, @NonNull LinearLayout addressAddRoot,
      @NonNull ScrollView addressAddScrollview, @NonNull TextInputEditText addressNote,
      @NonNull LinearLayout addressNoteHint, @NonNull TextInputLayout addressNoteLayout,
      @NonNull FrameLayout emptyLayout, @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.addressAddCity = addressAddCity;
    this.addressAddCityLayout = addressAddCityLayout;
    this.addressAddOwnTitle = addressAddOwnTitle;
    this.addressAddRoot = addressAddRoot;
    this.addressAddScrollview = addressAddScrollview;
    this.addressNote = addressNote;
    this.addressNoteHint = addressNoteHint;
    this.addressNoteLayout = addressNoteLayout;
    this.emptyLayout = emptyLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching, so it returns the layout root. parent only
    // supplies layout params, and any requested attachment is done by addView below.
    View root = inflater.inflate(R.layout.address_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressAddBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    // Lookups run in field order. If address_note and empty_layout were both absent, id would hold
    // address_note when the block is left, and only that one would be reported.
    missingId: {
      id = R.id.address_add_city;
      TextInputEditText addressAddCity = ViewBindings.findChildViewById(rootView, id);
      if (addressAddCity == null) {
        break missingId;
      }

      id = R.id.address_add_city_layout;
      TextInputLayout addressAddCityLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressAddCityLayout == null) {
        break missingId;
      }

      id = R.id.address_add_own_title;
      TextInputEditText addressAddOwnTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressAddOwnTitle == null) {
        break missingId;
      }

      // Although it is named root, this is a descendant looked up by id. The real root is the
      // ConstraintLayout cast at the return.
      id = R.id.address_add_root;
      LinearLayout addressAddRoot = ViewBindings.findChildViewById(rootView, id);
      if (addressAddRoot == null) {
        break missingId;
      }

      id = R.id.address_add_scrollview;
      ScrollView addressAddScrollview = ViewBindings.findChildViewById(rootView, id);
      if (addressAddScrollview == null) {
        break missingId;
      }

      id = R.id.address_note;
      TextInputEditText addressNote = ViewBindings.findChildViewById(rootView, id);
      if (addressNote == null) {
        break missingId;
      }

      id = R.id.address_note_hint;
      LinearLayout addressNoteHint = ViewBindings.findChildViewById(rootView, id);
      if (addressNoteHint == null) {
        break missingId;
      }

      id = R.id.address_note_layout;
      TextInputLayout addressNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressNoteLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the toolbar only after the null check means ToolbarHomeBinding.bind always
      // receives an existing view. Nothing here catches a failure inside that call, so it
      // propagates out of this bind.
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      return new AddressAddBinding((ConstraintLayout) rootView, addressAddCity,
          addressAddCityLayout, addressAddOwnTitle, addressAddRoot, addressAddScrollview,
          addressNote, addressNoteHint, addressNoteLayout, emptyLayout, binding_toolbar);
    }
    // This is reached only by a break. getResourceName turns the stored id into a readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
