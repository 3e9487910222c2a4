/*
 * Binds the user_user_language_switcher screen: a LinearLayout root holding two
 * CheckableLinearLayout rows, each with a MaterialRadioButton and a MaterialTextView, plus a
 * SwitchMaterial, a LinearLayout named slovakMenu and an included toolbar. inflate hands the new
 * tree to bind. bind resolves the nine children in field order and returns a holder of final
 * references, or throws naming the first id it cannot find. The toolbar is not stored as a raw
 * view: its subtree is bound again through ToolbarHomeBinding, so callers reach the toolbar's own
 * children through that nested binding.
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

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import customview.CheckableLinearLayout;

import sk.evlenex.bistro.R;

public final class UserUserLanguageSwitcherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckableLinearLayout engRadioButtRoot;

  @NonNull
  public final MaterialRadioButton engRadioButton;

  @NonNull
  public final MaterialTextView engTitle;

  @NonNull
  public final SwitchMaterial menuLanguage;

  @NonNull
  public final LinearLayout slovakMenu;

  @NonNull
  public final CheckableLinearLayout svkRadioButtRoot;

  @NonNull
  public final MaterialRadioButton svkRadioButton;

  @NonNull
  public final MaterialTextView svkTitle;

  @NonNull
  public final ToolbarHomeBinding toolbar;

  private UserUserLanguageSwitcherBinding(@NonNull LinearLayout rootView,
      @NonNull CheckableLinearLayout engRadioButtRoot,
      @NonNull MaterialRadioButton engRadioButton, @NonNull MaterialTextView engTitle,
      @NonNull SwitchMaterial menuLanguage, @NonNull LinearLayout slovakMenu,
      @NonNull CheckableLinearLayout svkRadioButtRoot,
      @NonNull MaterialRadioButton svkRadioButton, @NonNull MaterialTextView svkTitle,
      @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.engRadioButtRoot = engRadioButtRoot;
    this.engRadioButton = engRadioButton;
    this.engTitle = engTitle;
    this.menuLanguage = menuLanguage;
    this.slovakMenu = slovakMenu;
    this.svkRadioButtRoot = svkRadioButtRoot;
    this.svkRadioButton = svkRadioButton;
    this.svkTitle = svkTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUserLanguageSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUserLanguageSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overloads, parent is used for layout params only and attaching is done by
    // addView, so attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.user_user_language_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUserLanguageSwitcherBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Each step stores the id before searching, so a break leaves exactly the id that failed;
      // for example, if only svk_title is missing, the first seven lookups succeed and the message
      // names svk_title.
      id = R.id.eng_radio_butt_root;
      CheckableLinearLayout engRadioButtRoot = ViewBindings.findChildViewById(rootView, id);
      if (engRadioButtRoot == null) {
        break missingId;
      }

      id = R.id.eng_radio_button;
      MaterialRadioButton engRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (engRadioButton == null) {
        break missingId;
      }

      id = R.id.eng_title;
      MaterialTextView engTitle = ViewBindings.findChildViewById(rootView, id);
      if (engTitle == null) {
        break missingId;
      }

      id = R.id.menu_language;
      SwitchMaterial menuLanguage = ViewBindings.findChildViewById(rootView, id);
      if (menuLanguage == null) {
        break missingId;
      }

      id = R.id.slovakMenu;
      LinearLayout slovakMenu = ViewBindings.findChildViewById(rootView, id);
      if (slovakMenu == null) {
        break missingId;
      }

      id = R.id.svk_radio_butt_root;
      CheckableLinearLayout svkRadioButtRoot = ViewBindings.findChildViewById(rootView, id);
      if (svkRadioButtRoot == null) {
        break missingId;
      }

      id = R.id.svk_radio_button;
      MaterialRadioButton svkRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (svkRadioButton == null) {
        break missingId;
      }

      id = R.id.svk_title;
      MaterialTextView svkTitle = ViewBindings.findChildViewById(rootView, id);
      if (svkTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is found as a plain View and only then passed to ToolbarHomeBinding.bind, so
      // whatever that call checks or throws for the toolbar's own children happens after every
      // earlier lookup here has succeeded.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      // The cast to LinearLayout assumes the layout's root type; the nested toolbar binding is
      // kept here, not the raw toolbar view.
      return new UserUserLanguageSwitcherBinding((LinearLayout) rootView, engRadioButtRoot,
          engRadioButton, engTitle, menuLanguage, slovakMenu, svkRadioButtRoot, svkRadioButton,
          svkTitle, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
