/*
 * Binds the lietajuce_okruhle_tlacidlo_16 layout, whose root is a single FloatingActionButton with
 * no children looked up. bind checks for null, then casts the root and stores it both as the root
 * and as floatingCartButton, so both names refer to the same button.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import sk.evlenex.bistro.R;

public final class LietajuceOkruhleTlacidlo16Binding implements ViewBinding {
  @NonNull
  private final FloatingActionButton rootView;

  /**
   * Same object as rootView; exposed publicly because rootView is private and getRoot is the only
   * other access to it.
   */
  @NonNull
  public final FloatingActionButton floatingCartButton;

  private LietajuceOkruhleTlacidlo16Binding(@NonNull FloatingActionButton rootView,
      @NonNull FloatingActionButton floatingCartButton) {
    this.rootView = rootView;
    this.floatingCartButton = floatingCartButton;
  }

  @Override
  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LietajuceOkruhleTlacidlo16Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LietajuceOkruhleTlacidlo16Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; when attachToParent is true it is also added to
    // parent below, which then must be non-null.
    View root = inflater.inflate(R.layout.lietajuce_okruhle_tlacidlo_16, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LietajuceOkruhleTlacidlo16Binding bind(@NonNull View rootView) {
    // Casting null would succeed in Java, so without this check a null would reach the
    // constructor; instead it fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a FloatingActionButton.
    FloatingActionButton floatingCartButton = (FloatingActionButton) rootView;

    return new LietajuceOkruhleTlacidlo16Binding((FloatingActionButton) rootView,
        floatingCartButton);
  }
}
