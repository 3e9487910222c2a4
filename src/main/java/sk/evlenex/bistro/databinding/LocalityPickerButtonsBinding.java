/*
 * Binds the locality_picker_buttons layout, a ConstraintLayout root holding two cards plus three
 * children typed only as View (leftSpace, middleSpace, rightSpace). The GPS card has a content
 * container, a progress bar and a text view. The locality card has two images and a text input.
 * bind looks up the eleven children by ID in a fixed order, stops at the first one not found and
 * throws a NullPointerException with that ID's resource name. LocalityPickerBinding calls this
 * bind on its included buttons view.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class LocalityPickerButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class under this ID is accepted without a narrower cast.
   */
  @NonNull
  public final View leftSpace;

  /**
   * Card whose content, progress and text children are exposed through the next three fields.
   */
  @NonNull
  public final CardView localityPickerCardGps;

  @NonNull
  public final LinearLayout localityPickerCardGpsContent;

  @NonNull
  public final ProgressBar localityPickerCardGpsProgress;

  @NonNull
  public final MaterialTextView localityPickerCardGpsText;

  /**
   * Card whose image and text input children are exposed through the three fields that follow it.
   */
  @NonNull
  public final CardView localityPickerCardLocality;

  @NonNull
  public final ImageView localityPickerCardLocalityClean;

  @NonNull
  public final ImageView localityPickerCardLocalityIcon;

  /**
   * Editable text input inside the locality card, typed as the Material TextInputEditText.
   */
  @NonNull
  public final TextInputEditText localityPickerCardLocalityText;

  /**
   * Like leftSpace and rightSpace, typed only as View.
   */
  @NonNull
  public final View middleSpace;

  @NonNull
  public final View rightSpace;

  private LocalityPickerButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View leftSpace, @NonNull CardView localityPickerCardGps,
      @NonNull LinearLayout localityPickerCardGpsContent,
      @NonNull ProgressBar localityPickerCardGpsProgress,
      @NonNull MaterialTextView localityPickerCardGpsText,
      @NonNull CardView localityPickerCardLocality,
      @NonNull ImageView localityPickerCardLocalityClean,
      @NonNull ImageView localityPickerCardLocalityIcon,
      @NonNull TextInputEditText localityPickerCardLocalityText, @NonNull View middleSpace,
      @NonNull View rightSpace) {
    this.rootView = rootView;
    this.leftSpace = leftSpace;
    this.localityPickerCardGps = localityPickerCardGps;
    this.localityPickerCardGpsContent = localityPickerCardGpsContent;
    this.localityPickerCardGpsProgress = localityPickerCardGpsProgress;
    this.localityPickerCardGpsText = localityPickerCardGpsText;
    this.localityPickerCardLocality = localityPickerCardLocality;
    this.localityPickerCardLocalityClean = localityPickerCardLocalityClean;
    this.localityPickerCardLocalityIcon = localityPickerCardLocalityIcon;
    this.localityPickerCardLocalityText = localityPickerCardLocalityText;
    this.middleSpace = middleSpace;
    this.rightSpace = rightSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalityPickerButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalityPickerButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation; attaching happens below and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.locality_picker_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalityPickerButtonsBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // A break anywhere in this block skips the constructor call and reaches the throw, leaving id
    // at the lookup that failed.
    missingId: {
      id = R.id.left_space;
      View leftSpace = ViewBindings.findChildViewById(rootView, id);
      if (leftSpace == null) {
        break missingId;
      }

      id = R.id.locality_picker_card_gps;
      // The generic lookup result is cast to CardView on assignment, so a different view class
      // under this ID throws ClassCastException instead of the missing-view exception.
      CardView localityPickerCardGps = ViewBindings.findChildViewById(rootView, id);
      if (localityPickerCardGps == null) {
        break missingId;
      }

      id = R.id.locality_picker_card_gps_content;
      LinearLayout localityPickerCardGpsContent = ViewBindings.findChildViewById(rootView, id);
      if (localityPickerCardGpsContent == null) {
        break missingId;
      }

      id = R.id.locality_picker_card_gps_progress;
      ProgressBar localityPickerCardGpsProgress = ViewBindings.findChildViewById(rootView, id);
      if (localityPickerCardGpsProgress == null) {
        break missingId;
      }

      id = R.id.locality_picker_card_gps_text;
      MaterialTextView localityPickerCardGpsText = ViewBindings.findChildViewById(rootView, id);
      if (localityPickerCardGpsText == null) {
        break missingId;
      }

      id = R.id.locality_picker_card_locality;
      CardView localityPickerCardLocality = ViewBindings.findChildViewById(rootView, id);
      if (localityPickerCardLocality == null) {
        break missingId;
      }

      id = R.id.locality_picker_card_locality_clean;
      ImageView localityPickerCardLocalityClean = ViewBindings.findChildViewById(rootView, id);
      if (localityPickerCardLocalityClean == null) {
        break missingId;
      }

      id = R.id.locality_picker_card_locality_icon;
      ImageView localityPickerCardLocalityIcon = ViewBindings.findChildViewById(rootView, id);
      if (localityPickerCardLocalityIcon == null) {
        break missingId;
      }

      // A view under this ID that is not a TextInputEditText fails the cast on assignment here.
      id = R.id.locality_picker_card_locality_text;
      TextInputEditText localityPickerCardLocalityText = ViewBindings.findChildViewById(rootView, id);
      if (localityPickerCardLocalityText == null) {
        break missingId;
      }

      id = R.id.middle_space;
      View middleSpace = ViewBindings.findChildViewById(rootView, id);
      if (middleSpace == null) {
        break missingId;
      }

      id = R.id.right_space;
      View rightSpace = ViewBindings.findChildViewById(rootView, id);
      if (rightSpace == null) {
        break missingId;
      }

      // Several arguments share a type (three View, two CardView, two ImageView), so a swap among
      // them would compile. The order must match the constructor's parameter list exactly.
      return new LocalityPickerButtonsBinding((ConstraintLayout) rootView, leftSpace,
          localityPickerCardGps, localityPickerCardGpsContent, localityPickerCardGpsProgress,
          localityPickerCardGpsText, localityPickerCardLocality, localityPickerCardLocalityClean,
          localityPickerCardLocalityIcon, localityPickerCardLocalityText, middleSpace, rightSpace);
    }
    // Example: if every lookup succeeds up to locality_picker_card_locality_icon but the text
    // input is absent, id equals R.id.locality_picker_card_locality_text and the message ends with
    // that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
