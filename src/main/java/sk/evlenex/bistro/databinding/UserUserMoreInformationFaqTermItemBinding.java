/*
 * Wraps one item of the user_user_more_information_faq_term_item layout under a LinearLayout root.
 * The item holds question and answer texts, two image views, a LinearLayout container, and a
 * divider held through a nested DividerBinding. The three-argument inflate creates the view, and
 * bind resolves its six children in order, stopping at the first one that is absent. Passing
 * attachToParent as false leaves the item detached, so the caller decides when to add it to its
 * container.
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

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class UserUserMoreInformationFaqTermItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView answer;

  @NonNull
  public final ImageView hideAnswer;

  @NonNull
  public final MaterialTextView question;

  @NonNull
  public final ImageView showAnswer;

  @NonNull
  public final LinearLayout showAnswerView;

  @NonNull
  public final DividerBinding topDivider;

  private UserUserMoreInformationFaqTermItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView answer, @NonNull ImageView hideAnswer,
      @NonNull MaterialTextView question, @NonNull ImageView showAnswer,
      @NonNull LinearLayout showAnswerView, @NonNull DividerBinding topDivider) {
    this.rootView = rootView;
    this.answer = answer;
    this.hideAnswer = hideAnswer;
    this.question = question;
    this.showAnswer = showAnswer;
    this.showAnswerView = showAnswerView;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUserMoreInformationFaqTermItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUserMoreInformationFaqTermItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the root take layout params suited to
    // that parent, while it is only added through the explicit addView when requested.
    View root = inflater.inflate(R.layout.user_user_more_information_faq_term_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUserMoreInformationFaqTermItemBinding bind(@NonNull View rootView) {
    int id;
    // The block either returns a complete binding or is left by a break, so no partly filled
    // instance is ever built.
    missingId: {
      id = R.id.answer;
      MaterialTextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.hide_answer;
      ImageView hideAnswer = ViewBindings.findChildViewById(rootView, id);
      if (hideAnswer == null) {
        break missingId;
      }

      id = R.id.question;
      MaterialTextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.show_answer;
      ImageView showAnswer = ViewBindings.findChildViewById(rootView, id);
      if (showAnswer == null) {
        break missingId;
      }

      id = R.id.show_answer_view;
      LinearLayout showAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (showAnswerView == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }
      // The divider view is bound only after it is known to exist, so this method never hands null
      // to DividerBinding.bind.
      DividerBinding binding_topDivider = DividerBinding.bind(topDivider);

      return new UserUserMoreInformationFaqTermItemBinding((LinearLayout) rootView, answer,
          hideAnswer, question, showAnswer, showAnswerView, binding_topDivider);
    }
    // The exception text reports one id only. For a root missing both answer and question, it
    // names answer, because that check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
