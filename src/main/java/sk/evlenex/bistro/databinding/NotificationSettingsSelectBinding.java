/*
 * Gives typed access to the views of the notification_settings_select layout: an autocomplete
 * field, its text input layout, a footer text and two dividers. The dividers are exposed as
 * DividerBinding objects rather than raw views. Both inflate overloads inflate the layout and hand
 * the root to bind. bind looks up each id in turn and either returns a fully populated holder or
 * throws for the first id it cannot find.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class NotificationSettingsSelectBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AutoCompleteTextView generalSettingsSelectAutocomplete;

  @NonNull
  public final MaterialTextView generalSettingsSelectFooter;

  /**
   * Holds the DividerBinding built from the view found by id, not the view itself; the same
   * applies to topDivider.
   */
  @NonNull
  public final DividerBinding generalSettingsSelectFooterDivider;

  @NonNull
  public final TextInputLayout selectInput;

  @NonNull
  public final DividerBinding topDivider;

  private NotificationSettingsSelectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AutoCompleteTextView generalSettingsSelectAutocomplete,
      @NonNull MaterialTextView generalSettingsSelectFooter,
      @NonNull DividerBinding generalSettingsSelectFooterDivider,
      @NonNull TextInputLayout selectInput, @NonNull DividerBinding topDivider) {
    this.rootView = rootView;
    this.generalSettingsSelectAutocomplete = generalSettingsSelectAutocomplete;
    this.generalSettingsSelectFooter = generalSettingsSelectFooter;
    this.generalSettingsSelectFooterDivider = generalSettingsSelectFooterDivider;
    this.selectInput = selectInput;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only provides layout parameters; attaching happens
    // through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.notification_settings_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null. If both the footer and
      // select_input were missing, the exception would name only general_settings_select_footer,
      // because that id is checked first.
      id = R.id.general_settings_select_autocomplete;
      AutoCompleteTextView generalSettingsSelectAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (generalSettingsSelectAutocomplete == null) {
        break missingId;
      }

      id = R.id.general_settings_select_footer;
      MaterialTextView generalSettingsSelectFooter = ViewBindings.findChildViewById(rootView, id);
      if (generalSettingsSelectFooter == null) {
        break missingId;
      }

      id = R.id.general_settings_select_footer_divider;
      View generalSettingsSelectFooterDivider = ViewBindings.findChildViewById(rootView, id);
      if (generalSettingsSelectFooterDivider == null) {
        break missingId;
      }
      // The divider is looked up as a plain View and wrapped at once; only the wrapper is passed
      // to the constructor, so the raw view is not stored in this binding.
      DividerBinding binding_generalSettingsSelectFooterDivider = DividerBinding.bind(generalSettingsSelectFooterDivider);

      id = R.id.select_input;
      TextInputLayout selectInput = ViewBindings.findChildViewById(rootView, id);
      if (selectInput == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }
      DividerBinding binding_topDivider = DividerBinding.bind(topDivider);

      return new NotificationSettingsSelectBinding((CoordinatorLayout) rootView,
          generalSettingsSelectAutocomplete, generalSettingsSelectFooter,
          binding_generalSettingsSelectFooterDivider, selectInput, binding_topDivider);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry for the
    // message, and it throws Resources.NotFoundException if the view's resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
