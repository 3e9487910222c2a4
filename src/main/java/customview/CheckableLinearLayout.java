/*
 * Keeps a checked flag for a row layout and shows it in two ways. setChecked and toggle change the
 * flag, refresh the drawable state, which onCreateDrawableState rebuilds with state_checked added,
 * and copy the flag to every direct child that is Checkable. Deeper descendants are not touched.
 */
package customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A LinearLayout that can be checked. The checked state is added to the drawable state, so a
 * selector background (and children with duplicateParentState) show it; checkable children follow
 * the layout's state.
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {
  private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

  private boolean checked;

  public CheckableLinearLayout(Context context) {
    this(context, null);
  }

  public CheckableLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  @Override
  public void setChecked(boolean checked) {
    // Setting the value it already has does nothing, so there is no drawable refresh and no pass
    // over the children.
    if (this.checked != checked) {
      this.checked = checked;
      refreshDrawableState();
      for (int i = 0; i < getChildCount(); i++) {
        View child = getChildAt(i);
        if (child instanceof Checkable) {
          ((Checkable) child).setChecked(checked);
        }
      }
    }
  }

  @Override
  public void toggle() {
    setChecked(!checked);
  }

  @Override
  protected int[] onCreateDrawableState(int extraSpace) {
    // One extra slot is reserved for state_checked; mergeDrawableStates writes into that free
    // slot, and without it the array would be too short.
    int[] state = super.onCreateDrawableState(extraSpace + 1);
    if (checked) {
      mergeDrawableStates(state, CHECKED_STATE_SET);
    }
    return state;
  }
}
