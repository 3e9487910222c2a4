/*
 * Binds the restaurant_info layout, a FrameLayout whose one required child is the info_text view,
 * exposed as infoText. Both inflate overloads delegate to bind, which throws a
 * NullPointerException naming info_text if that child is absent.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class RestaurantInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView infoText;

  private RestaurantInfoBinding(@NonNull FrameLayout rootView, @NonNull MaterialTextView infoText) {
    this.rootView = rootView;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachToParent true needs a
    // non-null parent or addView fails.
    View root = inflater.inflate(R.layout.restaurant_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantInfoBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its ID.
    int id;
    missingId: {
      id = R.id.info_text;
      MaterialTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the child is found, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new RestaurantInfoBinding((FrameLayout) rootView, infoText);
    }
    // Reached only through the break, so id always holds info_text here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
