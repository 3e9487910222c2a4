/*
 * Holds the note text field of the add_note_dialog layout and its LinearLayout root. The inflate
 * overloads create the layout and pass it to bind, which finds add_note_text by id and throws a
 * NullPointerException naming it if it is absent, so a returned holder is always complete.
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

import com.google.android.material.textfield.TextInputEditText;

import sk.evlenex.bistro.R;

public final class AddNoteDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText addNoteText;

  private AddNoteDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText addNoteText) {
    this.rootView = rootView;
    this.addNoteText = addNoteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNoteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNoteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root rather than the parent, and the
    // parent still supplies layout parameters; attaching happens afterwards only when asked for.
    View root = inflater.inflate(R.layout.add_note_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNoteDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block ends in a return, so the code after it runs only when the note field is
    // absent.
    missingId: {
      id = R.id.add_note_text;
      TextInputEditText addNoteText = ViewBindings.findChildViewById(rootView, id);
      if (addNoteText == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with a ClassCastException.
      return new AddNoteDialogBinding((LinearLayout) rootView, addNoteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
