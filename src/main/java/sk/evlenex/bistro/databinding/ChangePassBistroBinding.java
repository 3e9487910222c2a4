/*
 * Binds the change_pass_bistro layout, a LinearLayout holding a card, a scroll view, two
 * TextInputLayout and TextInputEditText pairs and an included toolbar. bind resolves seven ids in
 * order. The last is the toolbar, whose view is wrapped by ToolbarHomeBinding.bind into a nested
 * binding stored in the toolbar field. A missing id stops binding with a NullPointerException
 * naming it, and inflate always ends in bind.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sk.evlenex.bistro.R;

public final class ChangePassBistroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView changePass;

  /**
   * The edit field and its TextInputLayout are separate fields with separate lookups, so either
   * one missing makes bind fail.
   */
  @NonNull
  public final TextInputEditText changePassPass;

  @NonNull
  public final TextInputLayout changePassPassInput;

  @NonNull
  public final TextInputEditText changePassRepeatPass;

  @NonNull
  public final TextInputLayout changePassRepeatPassInput;

  @NonNull
  public final ScrollView changePassScroll;

  /**
   * A nested binding rather than a View; callers reach the toolbar's own views through it, and it
   * is built from the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarHomeBinding toolbar;

  /**
   * Private; bind is the only caller and passes the already built toolbar binding.
   */
  private ChangePassBistroBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView changePass, @NonNull TextInputEditText changePassPass,
      @NonNull TextInputLayout changePassPassInput,
      @NonNull TextInputEditText changePassRepeatPass,
      @NonNull TextInputLayout changePassRepeatPassInput, @NonNull ScrollView changePassScroll,
      @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.changePass = changePass;
    this.changePassPass = changePassPass;
    this.changePassPassInput = changePassPassInput;
    this.changePassRepeatPass = changePassRepeatPass;
    this.changePassRepeatPassInput = changePassRepeatPassInput;
    this.changePassScroll = changePassScroll;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePassBistroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePassBistroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.change_pass_bistro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePassBistroBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // Each null lookup leaves id at the failing view and jumps past the return to the error path.
    missingId: {
      id = R.id.change_pass;
      MaterialCardView changePass = ViewBindings.findChildViewById(rootView, id);
      if (changePass == null) {
        break missingId;
      }

      id = R.id.change_pass_pass;
      TextInputEditText changePassPass = ViewBindings.findChildViewById(rootView, id);
      if (changePassPass == null) {
        break missingId;
      }

      id = R.id.change_pass_pass_input;
      TextInputLayout changePassPassInput = ViewBindings.findChildViewById(rootView, id);
      if (changePassPassInput == null) {
        break missingId;
      }

      id = R.id.change_pass_repeat_pass;
      TextInputEditText changePassRepeatPass = ViewBindings.findChildViewById(rootView, id);
      if (changePassRepeatPass == null) {
        break missingId;
      }

      id = R.id.change_pass_repeat_pass_input;
      TextInputLayout changePassRepeatPassInput = ViewBindings.findChildViewById(rootView, id);
      if (changePassRepeatPassInput == null) {
        break missingId;
      }

      id = R.id.change_pass_scroll;
      ScrollView changePassScroll = ViewBindings.findChildViewById(rootView, id);
      if (changePassScroll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because the typed access comes from ToolbarHomeBinding; this null
      // check covers only the include's own id.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs after the null check, so ToolbarHomeBinding.bind always receives a non-null view;
      // exceptions it raises propagate directly and are not turned into this block's missing-view
      // message.
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      return new ChangePassBistroBinding((LinearLayout) rootView, changePass, changePassPass,
          changePassPassInput, changePassRepeatPass, changePassRepeatPassInput, changePassScroll,
          binding_toolbar);
    }
    // Reached only when a lookup here returned null; e.g. with the toolbar absent, the message
    // ends in package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
