/*
 * Binds the checkout_address layout, a LinearLayout containing a title, city and note input pairs,
 * a full address group with alias, name and note views, an address note hint and an unsaved
 * address container. bind performs twelve id lookups in a fixed order and takes the root itself,
 * by cast, as checkoutAddressParent. The first lookup that returns null ends binding with a
 * NullPointerException naming that id. inflate always routes through bind, so both entry points
 * enforce the same set of required views.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class CheckoutAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressNoteHint;

  /**
   * Alias of the root set by cast in bind, not a separate view.
   */
  @NonNull
  public final LinearLayout checkoutAddressParent;

  @NonNull
  public final MaterialTextView checkoutAddressTitle;

  @NonNull
  public final TextInputEditText checkoutCity;

  /**
   * The city edit field and this TextInputLayout come from two distinct ids, and both must be
   * present.
   */
  @NonNull
  public final TextInputLayout checkoutCityLayout;

  @NonNull
  public final TextInputEditText checkoutNote;

  @NonNull
  public final TextInputLayout checkoutNoteLayout;

  /**
   * fullAddress and fullAddressParent are different ids; each is looked up and each must exist.
   */
  @NonNull
  public final LinearLayout fullAddress;

  @NonNull
  public final MaterialTextView fullAddressAlias;

  @NonNull
  public final MaterialTextView fullAddressName;

  /**
   * A descendant found by id, unlike checkoutAddressParent, which is the root.
   */
  @NonNull
  public final LinearLayout fullAddressParent;

  @NonNull
  public final TextInputEditText fullNote;

  @NonNull
  public final LinearLayout unsavedAddress;

  /**
   * Private; only bind calls it, with thirteen views that each passed a null check or the root
   * cast.
   */
  private CheckoutAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressNoteHint, @NonNull LinearLayout checkoutAddressParent,
      @NonNull MaterialTextView checkoutAddressTitle, @NonNull TextInputEditText checkoutCity,
      @NonNull TextInputLayout checkoutCityLayout, @NonNull TextInputEditText checkoutNote,
      @NonNull TextInputLayout checkoutNoteLayout, @NonNull LinearLayout fullAddress,
      @NonNull MaterialTextView fullAddressAlias, @NonNull MaterialTextView fullAddressName,
      @NonNull LinearLayout fullAddressParent, @NonNull TextInputEditText fullNote,
      @NonNull LinearLayout unsavedAddress) {
    this.rootView = rootView;
    this.addressNoteHint = addressNoteHint;
    this.checkoutAddressParent = checkoutAddressParent;
    this.checkoutAddressTitle = checkoutAddressTitle;
    this.checkoutCity = checkoutCity;
    this.checkoutCityLayout = checkoutCityLayout;
    this.checkoutNote = checkoutNote;
    this.checkoutNoteLayout = checkoutNoteLayout;
    this.fullAddress = fullAddress;
    this.fullAddressAlias = fullAddressAlias;
    this.fullAddressName = fullAddressName;
    this.fullAddressParent = fullAddressParent;
    this.fullNote = fullNote;
    this.unsavedAddress = unsavedAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.checkout_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutAddressBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // The label gives every null lookup a single exit to the error path; the return inside runs
    // only if all twelve lookups succeed.
    missingId: {
      id = R.id.address_note_hint;
      LinearLayout addressNoteHint = ViewBindings.findChildViewById(rootView, id);
      if (addressNoteHint == null) {
        break missingId;
      }

      // This cast does not change id, which still holds R.id.address_note_hint, but that lookup
      // has already succeeded, so nothing can break here; a non-LinearLayout root throws
      // ClassCastException.
      LinearLayout checkoutAddressParent = (LinearLayout) rootView;

      id = R.id.checkout_address_title;
      MaterialTextView checkoutAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressTitle == null) {
        break missingId;
      }

      id = R.id.checkout_city;
      TextInputEditText checkoutCity = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCity == null) {
        break missingId;
      }

      id = R.id.checkout_city_layout;
      TextInputLayout checkoutCityLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCityLayout == null) {
        break missingId;
      }

      id = R.id.checkout_note;
      TextInputEditText checkoutNote = ViewBindings.findChildViewById(rootView, id);
      if (checkoutNote == null) {
        break missingId;
      }

      id = R.id.checkout_note_layout;
      TextInputLayout checkoutNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutNoteLayout == null) {
        break missingId;
      }

      id = R.id.full_address;
      LinearLayout fullAddress = ViewBindings.findChildViewById(rootView, id);
      if (fullAddress == null) {
        break missingId;
      }

      id = R.id.full_address_alias;
      MaterialTextView fullAddressAlias = ViewBindings.findChildViewById(rootView, id);
      if (fullAddressAlias == null) {
        break missingId;
      }

      id = R.id.full_address_name;
      MaterialTextView fullAddressName = ViewBindings.findChildViewById(rootView, id);
      if (fullAddressName == null) {
        break missingId;
      }

      id = R.id.full_address_parent;
      LinearLayout fullAddressParent = ViewBindings.findChildViewById(rootView, id);
      if (fullAddressParent == null) {
        break missingId;
      }

      id = R.id.full_note;
      TextInputEditText fullNote = ViewBindings.findChildViewById(rootView, id);
      if (fullNote == null) {
        break missingId;
      }

      id = R.id.unsaved_address;
      LinearLayout unsavedAddress = ViewBindings.findChildViewById(rootView, id);
      if (unsavedAddress == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and
      // checkoutAddressParent are the same object.
      return new CheckoutAddressBinding((LinearLayout) rootView, addressNoteHint,
          checkoutAddressParent, checkoutAddressTitle, checkoutCity, checkoutCityLayout,
          checkoutNote, checkoutNoteLayout, fullAddress, fullAddressAlias, fullAddressName,
          fullAddressParent, fullNote, unsavedAddress);
    }
    // For example, if only unsaved_address is missing, all eleven earlier lookups pass and the
    // message ends in package:id/unsaved_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
