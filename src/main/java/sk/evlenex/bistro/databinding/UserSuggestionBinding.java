/*
 * Binds the user suggestion form. inflate builds R.layout.user_suggestion, and bind looks up
 * eighteen ids, wrapping the toolbar view in a ToolbarHomeBinding. The fields hold the form inputs
 * (description, email, name, phone), their headers and info icons, a progress bar, the scroll
 * container and the send button. All of them are non-null once construction succeeds. bind checks
 * ids in a fixed order and leaves at the first miss, reporting that id by resource name. The root
 * must be a CoordinatorLayout for the final cast.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class UserSuggestionBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same view bind received, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout contactFotUnlogged;

  @NonNull
  public final MaterialTextView contactHeader;

  @NonNull
  public final ImageView contactInfo;

  /**
   * One of four TextInputEditText inputs, with email, name and phone; each is looked up
   * separately, so any one missing stops the bind.
   */
  @NonNull
  public final TextInputEditText description;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final MaterialTextView emailHeader;

  @NonNull
  public final ImageView emailInfo;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputEditText phone;

  /**
   * Typed only as View, so code using it gets no widget-specific methods without a cast; any view
   * carrying this id satisfies the lookup.
   */
  @NonNull
  public final View positionItem;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final MaterialButton send;

  @NonNull
  public final MaterialTextView suggestionHeaderDesc;

  /**
   * Also a plain View; bind only checks that a view with this id exists.
   */
  @NonNull
  public final View suggestionHeaderSpace;

  /**
   * Wraps the toolbar view found by id; its inner views are reached through this binding.
   */
  @NonNull
  public final ToolbarHomeBinding toolbar;

  @NonNull
  public final MaterialTextView topDescription;

  @NonNull
  public final MaterialTextView topTitle;

  /**
   * Private, so instances come only from bind or inflate, which pass each view after its null
   * check.
   */
  private UserSuggestionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout contactFotUnlogged, @NonNull MaterialTextView contactHeader,
      @NonNull ImageView contactInfo, @NonNull TextInputEditText description,
      @NonNull TextInputEditText email, @NonNull MaterialTextView emailHeader,
      @NonNull ImageView emailInfo, @NonNull TextInputEditText name,
      @NonNull TextInputEditText phone, @NonNull View positionItem, @NonNull ProgressBar progress,
      @NonNull NestedScrollView scroll, @NonNull MaterialButton send,
      @NonNull MaterialTextView suggestionHeaderDesc, @NonNull View suggestionHeaderSpace,
      @NonNull ToolbarHomeBinding toolbar, @NonNull MaterialTextView topDescription,
      @NonNull MaterialTextView topTitle) {
    this.rootView = rootView;
    this.contactFotUnlogged = contactFotUnlogged;
    this.contactHeader = contactHeader;
    this.contactInfo = contactInfo;
    this.description = description;
    this.email = email;
    this.emailHeader = emailHeader;
    this.emailInfo = emailInfo;
    this.name = name;
    this.phone = phone;
    this.positionItem = positionItem;
    this.progress = progress;
    this.scroll = scroll;
    this.send = send;
    this.suggestionHeaderDesc = suggestionHeaderDesc;
    this.suggestionHeaderSpace = suggestionHeaderSpace;
    this.toolbar = toolbar;
    this.topDescription = topDescription;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the CoordinatorLayout root as the returned view for bind; attaching afterwards
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSuggestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The R.id names mix camelCase (contactHeader) and snake_case (position_item), matching how
    // each id is declared in the layout; the first one not found ends the block.
    missingId: {
      id = R.id.contactFotUnlogged;
      LinearLayout contactFotUnlogged = ViewBindings.findChildViewById(rootView, id);
      if (contactFotUnlogged == null) {
        break missingId;
      }

      id = R.id.contactHeader;
      MaterialTextView contactHeader = ViewBindings.findChildViewById(rootView, id);
      if (contactHeader == null) {
        break missingId;
      }

      id = R.id.contactInfo;
      ImageView contactInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactInfo == null) {
        break missingId;
      }

      id = R.id.description;
      TextInputEditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailHeader;
      MaterialTextView emailHeader = ViewBindings.findChildViewById(rootView, id);
      if (emailHeader == null) {
        break missingId;
      }

      id = R.id.emailInfo;
      ImageView emailInfo = ViewBindings.findChildViewById(rootView, id);
      if (emailInfo == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.position_item;
      // The target type View lets any widget with this id pass, unlike the typed lookups around
      // it.
      View positionItem = ViewBindings.findChildViewById(rootView, id);
      if (positionItem == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.send;
      MaterialButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.suggestionHeaderDesc;
      MaterialTextView suggestionHeaderDesc = ViewBindings.findChildViewById(rootView, id);
      if (suggestionHeaderDesc == null) {
        break missingId;
      }

      id = R.id.suggestionHeaderSpace;
      View suggestionHeaderSpace = ViewBindings.findChildViewById(rootView, id);
      if (suggestionHeaderSpace == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Bound before topDescription and topTitle are checked, so the toolbar is already wrapped
      // even if a later lookup then breaks out and the binding is discarded.
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      id = R.id.topDescription;
      MaterialTextView topDescription = ViewBindings.findChildViewById(rootView, id);
      if (topDescription == null) {
        break missingId;
      }

      id = R.id.topTitle;
      MaterialTextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      // Arguments follow the field order; the toolbar goes in as its binding, not as the raw view.
      return new UserSuggestionBinding((CoordinatorLayout) rootView, contactFotUnlogged,
          contactHeader, contactInfo, description, email, emailHeader, emailInfo, name, phone,
          positionItem, progress, scroll, send, suggestionHeaderDesc, suggestionHeaderSpace,
          binding_toolbar, topDescription, topTitle);
    }
    // Example: if every view up to send is found but suggestionHeaderDesc is not, id holds
    // R.id.suggestionHeaderDesc and the exception message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
