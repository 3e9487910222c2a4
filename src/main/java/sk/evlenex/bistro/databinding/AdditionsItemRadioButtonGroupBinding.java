/*
 * Wraps the additions_item_radio_button_group layout, whose only bound view is its LinearLayout
 * root, so bind does no child lookups and just checks and casts the root.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.evlenex.bistro.R;

public final class AdditionsItemRadioButtonGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AdditionsItemRadioButtonGroupBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionsItemRadioButtonGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionsItemRadioButtonGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the addView below is called on
    // it.
    View root = inflater.inflate(R.layout.additions_item_radio_button_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionsItemRadioButtonGroupBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail here with the message rootView. A root that is not
    // a LinearLayout fails on the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdditionsItemRadioButtonGroupBinding((LinearLayout) rootView);
  }
}
