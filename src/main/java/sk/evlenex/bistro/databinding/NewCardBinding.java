/*
 * Holds typed references to the new_card layout: a LinearLayout root with an image, texts, an
 * add-card button, a list container and an included toolbar. Both inflate overloads produce the
 * view tree and pass it to bind. bind resolves each required child by ID, wraps the toolbar
 * include in ToolbarHomeBinding, and throws on the first ID it cannot find.
 */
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class NewCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addCard;

  /**
   * Not a separate child: bind sets it to the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout coordinator;

  @NonNull
  public final MaterialTextView desc;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialTextView later;

  @NonNull
  public final LinearLayout listOfCards;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final ToolbarHomeBinding toolbar;

  /**
   * Private; bind is the only caller and passes rootView twice, once as the root and once as
   * coordinator.
   */
  private NewCardBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton addCard,
      @NonNull LinearLayout coordinator, @NonNull MaterialTextView desc, @NonNull ImageView image,
      @NonNull MaterialTextView later, @NonNull LinearLayout listOfCards,
      @NonNull MaterialTextView title, @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.addCard = addCard;
    this.coordinator = coordinator;
    this.desc = desc;
    this.image = image;
    this.later = later;
    this.listOfCards = listOfCards;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the root itself is returned; addView attaches it only on
    // request, and a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.new_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run add_card first, then the root cast, then desc through toolbar; each sets id
    // before searching, so a break reports exactly the view that failed.
    missingId: {
      id = R.id.add_card;
      MaterialButton addCard = ViewBindings.findChildViewById(rootView, id);
      if (addCard == null) {
        break missingId;
      }

      // Needs no lookup; a root of any other class throws ClassCastException here, after add_card
      // was already found.
      LinearLayout coordinator = (LinearLayout) rootView;

      id = R.id.desc;
      MaterialTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.later;
      MaterialTextView later = ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      id = R.id.list_of_cards;
      LinearLayout listOfCards = ViewBindings.findChildViewById(rootView, id);
      if (listOfCards == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only after the toolbar view is found, so ToolbarHomeBinding.bind is not handed
      // null from this path.
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      return new NewCardBinding((LinearLayout) rootView, addCard, coordinator, desc, image, later,
          listOfCards, title, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
