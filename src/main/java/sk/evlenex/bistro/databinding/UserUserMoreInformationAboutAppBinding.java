package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class UserUserMoreInformationAboutAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView appVersion;

  @NonNull
  public final ImageView bistroImage;

  @NonNull
  public final MaterialTextView copyright;

  @NonNull
  public final MaterialTextView goodrequestLink;

  @NonNull
  public final MaterialTextView ringierLink;

  @NonNull
  public final ToolbarHomeBinding toolbar;

  @NonNull
  public final LinearLayout tutorial;

  private UserUserMoreInformationAboutAppBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView appVersion, @NonNull ImageView bistroImage,
      @NonNull MaterialTextView copyright, @NonNull MaterialTextView goodrequestLink,
      @NonNull MaterialTextView ringierLink, @NonNull ToolbarHomeBinding toolbar,
      @NonNull LinearLayout tutorial) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.bistroImage = bistroImage;
    this.copyright = copyright;
    this.goodrequestLink = goodrequestLink;
    this.ringierLink = ringierLink;
    this.toolbar = toolbar;
    this.tutorial = tutorial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUserMoreInformationAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUserMoreInformationAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is attached only through the addView below, when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.user_user_more_information_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUserMoreInformationAboutAppBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Every lookup assigns id first, so the break leaves the id of the child that failed;
      // app_version is checked first and tutorial last.
      id = R.id.app_version;
      MaterialTextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.bistro_image;
      ImageView bistroImage = ViewBindings.findChildViewById(rootView, id);
      if (bistroImage == null) {
        break missingId;
      }

      id = R.id.copyright;
      MaterialTextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.goodrequest_link;
      MaterialTextView goodrequestLink = ViewBindings.findChildViewById(rootView, id);
      if (goodrequestLink == null) {
        break missingId;
      }

      id = R.id.ringier_link;
      MaterialTextView ringierLink = ViewBindings.findChildViewById(rootView, id);
      if (ringierLink == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is found as a plain View and bound by ToolbarHomeBinding.bind before tutorial
      // is looked up, so a tree missing tutorial still runs the toolbar binding first.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      id = R.id.tutorial;
      LinearLayout tutorial = ViewBindings.findChildViewById(rootView, id);
      if (tutorial == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is only detected after all seven children
      // were found.
      return new UserUserMoreInformationAboutAppBinding((LinearLayout) rootView, appVersion,
          bistroImage, copyright, goodrequestLink, ringierLink, binding_toolbar, tutorial);
    }
    // getResourceName yields the full resource name; when only the tutorial view is absent, the
    // message ends with "id/tutorial".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
