/*
 * Binds the lietajuce_okruhle_tlacidlo layout, whose root is a single FloatingActionButton with no
 * child lookups. bind rejects null, casts the root and stores it both as the root and as
 * floatingCartButton, so the two are the same button.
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

public final class LietajuceOkruhleTlacidloBinding implements ViewBinding {
  @NonNull
  private final FloatingActionButton rootView;

  /**
   * Same object as rootView, made public so callers can reach the button without going through
   * getRoot.
   */
  @NonNull
  public final FloatingActionButton floatingCartButton;

  private LietajuceOkruhleTlacidloBinding(@NonNull FloatingActionButton rootView,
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
  public static LietajuceOkruhleTlacidloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LietajuceOkruhleTlacidloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation; when attachToParent is true the
    // view is added below, so parent must be non-null.
    View root = inflater.inflate(R.layout.lietajuce_okruhle_tlacidlo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LietajuceOkruhleTlacidloBinding bind(@NonNull View rootView) {
    // A cast of null would pass unnoticed, so this check makes a null argument fail here with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    FloatingActionButton floatingCartButton = (FloatingActionButton) rootView;

    return new LietajuceOkruhleTlacidloBinding((FloatingActionButton) rootView,
        floatingCartButton);
  }
}
