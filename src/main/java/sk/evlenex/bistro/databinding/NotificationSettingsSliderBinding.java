/*
 * Gives typed access to the views of the notification_settings_slider layout: a BubbleSeekBar with
 * label, value and footer texts, plus two dividers wrapped as DividerBinding objects. Both inflate
 * overloads inflate the layout and pass the root to bind. bind resolves each id in order and
 * either builds the holder or throws, naming the first id it could not find.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

import ui.common.bubbbleseekbar.BubbleSeekBar;

public final class NotificationSettingsSliderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView generalSettingsLabel;

  /**
   * bind only finds and casts the slider; it sets no range, value or listener on it.
   */
  @NonNull
  public final BubbleSeekBar generalSettingsSlider;

  @NonNull
  public final MaterialTextView generalSettingsSliderFooter;

  @NonNull
  public final DividerBinding generalSettingsSliderFooterDivider;

  @NonNull
  public final MaterialTextView generalSettingsSliderValue;

  @NonNull
  public final DividerBinding topDivider;

  private NotificationSettingsSliderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView generalSettingsLabel,
      @NonNull BubbleSeekBar generalSettingsSlider,
      @NonNull MaterialTextView generalSettingsSliderFooter,
      @NonNull DividerBinding generalSettingsSliderFooterDivider,
      @NonNull MaterialTextView generalSettingsSliderValue, @NonNull DividerBinding topDivider) {
    this.rootView = rootView;
    this.generalSettingsLabel = generalSettingsLabel;
    this.generalSettingsSlider = generalSettingsSlider;
    this.generalSettingsSliderFooter = generalSettingsSliderFooter;
    this.generalSettingsSliderFooterDivider = generalSettingsSliderFooterDivider;
    this.generalSettingsSliderValue = generalSettingsSliderValue;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; addView attaches the root afterwards and
    // fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_settings_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsSliderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      // Six ids are checked in this order: label, slider, footer, footer divider, value and top
      // divider. If only the value text were missing, the first four lookups and the
      // footer-divider wrapping would succeed, and id would hold general_settings_slider_value
      // when the block is left.
      id = R.id.general_settings_label;
      MaterialTextView generalSettingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (generalSettingsLabel == null) {
        break missingId;
      }

      id = R.id.general_settings_slider;
      // findChildViewById is generic, so its result is cast at this assignment; a view with this
      // id but of another type throws ClassCastException here instead of reaching the null check.
      BubbleSeekBar generalSettingsSlider = ViewBindings.findChildViewById(rootView, id);
      if (generalSettingsSlider == null) {
        break missingId;
      }

      id = R.id.general_settings_slider_footer;
      MaterialTextView generalSettingsSliderFooter = ViewBindings.findChildViewById(rootView, id);
      if (generalSettingsSliderFooter == null) {
        break missingId;
      }

      id = R.id.general_settings_slider_footer_divider;
      View generalSettingsSliderFooterDivider = ViewBindings.findChildViewById(rootView, id);
      if (generalSettingsSliderFooterDivider == null) {
        break missingId;
      }
      DividerBinding binding_generalSettingsSliderFooterDivider = DividerBinding.bind(generalSettingsSliderFooterDivider);

      id = R.id.general_settings_slider_value;
      MaterialTextView generalSettingsSliderValue = ViewBindings.findChildViewById(rootView, id);
      if (generalSettingsSliderValue == null) {
        break missingId;
      }

      // This id uses camelCase, unlike the other ids in this layout, and
      // NotificationSettingsSelectBinding looks up the same id name.
      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }
      DividerBinding binding_topDivider = DividerBinding.bind(topDivider);

      return new NotificationSettingsSliderBinding((CoordinatorLayout) rootView,
          generalSettingsLabel, generalSettingsSlider, generalSettingsSliderFooter,
          binding_generalSettingsSliderFooterDivider, generalSettingsSliderValue,
          binding_topDivider);
    }
    // The id left over from the last lookup is turned into its resource name, so the message
    // points at the exact view that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
