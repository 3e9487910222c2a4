/*
 * Binds the card_edit layout: a CoordinatorLayout root holding a switch, a card-name text input,
 * delete and edit buttons, and a LinearLayout named main_card. bind checks the required children
 * in order, takes the root itself for the coordinator field, and throws naming the first missing
 * id. The resulting object exposes all of these as final fields fixed to that one tree.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

import sk.evlenex.bistro.R;

public final class CardEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SwitchMaterial cardEditCheck;

  @NonNull
  public final TextInputEditText cardName;

  /**
   * This refers to the same object as rootView. It is exposed publicly, while rootView stays
   * private behind getRoot.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final MaterialButton deleteCard;

  @NonNull
  public final MaterialButton editCard;

  @NonNull
  public final LinearLayout mainCard;

  private CardEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwitchMaterial cardEditCheck, @NonNull TextInputEditText cardName,
      @NonNull CoordinatorLayout coordinator, @NonNull MaterialButton deleteCard,
      @NonNull MaterialButton editCard, @NonNull LinearLayout mainCard) {
    this.rootView = rootView;
    this.cardEditCheck = cardEditCheck;
    this.cardName = cardName;
    this.coordinator = coordinator;
    this.deleteCard = deleteCard;
    this.editCard = editCard;
    this.mainCard = mainCard;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardEditBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    // id is overwritten before each lookup, so a break leaves it at the missing view's id. A root
    // with no main_card, for example, passes four lookups and the cast before failing on the fifth
    // lookup.
    missingId: {
      id = R.id.card_edit_check;
      SwitchMaterial cardEditCheck = ViewBindings.findChildViewById(rootView, id);
      if (cardEditCheck == null) {
        break missingId;
      }

      id = R.id.card_name;
      TextInputEditText cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so it can never find the root's own id,
      // and the coordinator is the root cast instead. This cast comes before the later lookups, so
      // a non-CoordinatorLayout root throws ClassCastException even if those children are missing.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.delete_card;
      MaterialButton deleteCard = ViewBindings.findChildViewById(rootView, id);
      if (deleteCard == null) {
        break missingId;
      }

      id = R.id.edit_card;
      MaterialButton editCard = ViewBindings.findChildViewById(rootView, id);
      if (editCard == null) {
        break missingId;
      }

      id = R.id.main_card;
      LinearLayout mainCard = ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      return new CardEditBinding((CoordinatorLayout) rootView, cardEditCheck, cardName, coordinator,
          deleteCard, editCard, mainCard);
    }
    // This is reached only through a break; the message carries the resource name of the id left
    // by the last lookup attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
