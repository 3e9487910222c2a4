/*
 * Maps touch positions along the track to a value clamped to min..max and maps values back to
 * pixels, reporting each change to one listener. Every value change, whether from a touch,
 * setProgress or ConfigBuilder.build, goes through setProgressFloat, which clamps the value,
 * redraws and notifies. The dragging flag is set on touch down and cleared on release or cancel.
 * It decides whether the bubble is drawn and whether the final callback fires at once or waits for
 * release. Snapping to sections happens only on release, so the thumb moves freely while it is
 * dragged.
 */
package ui.common.bubbbleseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * A horizontal seek bar over a float range [min, max]. The track up to the thumb is drawn in the
 * second track colour, and while the thumb is dragged a bubble above it shows the value. With a
 * section count above 0 the thumb snaps to the nearest section mark when it is released.
 */
public class BubbleSeekBar extends View {

  /**
   * During a drag, onProgressChanged fires for the down and for each move. At release it fires
   * once more, followed by getProgressOnActionUp and then a single getProgressOnFinally. A change
   * made in code gives onProgressChanged and then getProgressOnFinally, both with fromUser false.
   */
  public interface OnProgressChangedListener {
    void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

    void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

    void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
  }

  /**
   * Collects a new configuration, starting from the seek bar's present one; build() applies it.
   */
  public class ConfigBuilder {
    /**
     * These fields read the seek bar's values when the builder is created, so any option left
     * unset keeps the value current at that moment.
     */
    private float min = BubbleSeekBar.this.min;
    private float max = BubbleSeekBar.this.max;
    private int sectionCount = BubbleSeekBar.this.sectionCount;
    private float progress = BubbleSeekBar.this.value;

    public ConfigBuilder min(float min) {
      this.min = min;
      return this;
    }

    public ConfigBuilder max(float max) {
      this.max = max;
      return this;
    }

    public ConfigBuilder sectionCount(int sectionCount) {
      this.sectionCount = sectionCount;
      return this;
    }

    public ConfigBuilder progress(float progress) {
      this.progress = progress;
      return this;
    }

    public void build() {
      BubbleSeekBar.this.min = min;
      // max must exceed min because xOf, valueAt and snapped divide by max - min, so min 10 with
      // max 5 becomes max 11.
      BubbleSeekBar.this.max = max > min ? max : min + 1f;
      BubbleSeekBar.this.sectionCount = Math.max(sectionCount, 0);
      // Clamps the stored progress into the new range and notifies with fromUser false, so with a
      // range of 0..50 a progress of 80 becomes 50.
      setProgressFloat(progress, false);
    }
  }

  /**
   * Sizes are fixed in pixels at construction: at density 2 the track is 8px high, the thumb
   * radius is 20px and the bubble radius is 32px.
   */
  private final float density = getResources().getDisplayMetrics().density;
  private final float trackHeight = 4 * density;
  private final float thumbRadius = 10 * density;
  private final float bubbleRadius = 16 * density;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private float min = 0f;
  private float max = 100f;
  private int sectionCount = 0;
  private float value = 0f;
  private boolean dragging;
  private OnProgressChangedListener listener;

  private int trackColor = Color.parseColor("#D6D6D6");
  private int secondTrackColor = Color.parseColor("#F05A22");
  private int thumbColor = Color.parseColor("#F05A22");
  private int bubbleColor = Color.parseColor("#F05A22");

  public BubbleSeekBar(Context context) {
    this(context, null);
  }

  public BubbleSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setStrokeCap(Paint.Cap.ROUND);
    textPaint.setColor(Color.WHITE);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTextSize(14 * density);
  }

  public ConfigBuilder getConfigBuilder() {
    return new ConfigBuilder();
  }

  /**
   * Math.round rounds half up, so a value of 42.5 reports 43 here while getProgressFloat still
   * returns 42.5.
   */
  public int getProgress() {
    return Math.round(value);
  }

  public void setProgress(int progress) {
    setProgressFloat(progress, false);
  }

  public float getProgressFloat() {
    return value;
  }

  public void setOnProgressChangedListener(OnProgressChangedListener listener) {
    this.listener = listener;
  }

  public void setTrackColor(int color) {
    trackColor = color;
    invalidate();
  }

  public void setSecondTrackColor(int color) {
    secondTrackColor = color;
    invalidate();
  }

  public void setThumbColor(int color) {
    thumbColor = color;
    invalidate();
  }

  public void setBubbleColor(int color) {
    bubbleColor = color;
    invalidate();
  }

  /**
   * The bubble is drawn inside this view, so after its container scrolls it only needs drawing
   * again at the thumb's new place.
   */
  public void correctOffsetWhenContainerOnScrolling() {
    invalidate();
  }

  private void setProgressFloat(float progress, boolean fromUser) {
    // With a range of 0..100, an input of -5 stores 0 and an input of 130 stores 100.
    value = Math.min(Math.max(progress, min), max);
    invalidate();
    if (listener != null) {
      listener.onProgressChanged(this, getProgress(), value, fromUser);
      // During a drag only onProgressChanged fires here, because onTouchEvent sends the final
      // callback itself on release.
      if (!dragging) {
        listener.getProgressOnFinally(this, getProgress(), value, fromUser);
      }
    }
  }

  /**
   * The track is inset by the thumb radius so the thumb at min or max stays inside the padding: a
   * 300px width with no padding and a 20px radius gives a track from 20 to 280.
   */
  private float trackStart() {
    return getPaddingLeft() + thumbRadius;
  }

  private float trackEnd() {
    return getWidth() - getPaddingRight() - thumbRadius;
  }

  private float trackY() {
    return getHeight() - getPaddingBottom() - thumbRadius - 2 * density;
  }

  /**
   * This is a linear map: with a range of 0..100 on a 20..280 track, value 25 lands at 20 + 260 *
   * 0.25 = 85.
   */
  private float xOf(float v) {
    return trackStart() + (trackEnd() - trackStart()) * (v - min) / (max - min);
  }

  private float valueAt(float x) {
    float width = trackEnd() - trackStart();
    // Touches left or right of the track clamp to min or max, and a track with no width, as before
    // layout, gives min.
    float fraction = width <= 0 ? 0 : Math.min(Math.max((x - trackStart()) / width, 0f), 1f);
    return min + fraction * (max - min);
  }

  private float snapped(float v) {
    if (sectionCount <= 0) {
      return v;
    }
    float step = (max - min) / sectionCount;
    // With 0..100 and 4 sections the step is 25, so 37 gives 1.48, rounds to 1 and snaps to 25,
    // while 38 snaps to 50.
    return min + Math.round((v - min) / step) * step;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Leaves room for the bubble stacked over the thumb plus 8dp: at density 2 that is 64 + 40 +
    // 16 = 120px before padding, and resolveSize keeps it within the parent's limit.
    int height = Math.round(2 * bubbleRadius + 2 * thumbRadius + 8 * density) + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
        resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float y = trackY();
    float x = xOf(value);
    paint.setStrokeWidth(trackHeight);
    paint.setColor(trackColor);
    canvas.drawLine(trackStart(), y, trackEnd(), y, paint);
    paint.setColor(secondTrackColor);
    canvas.drawLine(trackStart(), y, x, y, paint);
    // Draws sectionCount + 1 marks with both ends included, and marks at or left of the thumb take
    // the progress colour.
    for (int i = 0; sectionCount > 0 && i <= sectionCount; i++) {
      float markX = trackStart() + (trackEnd() - trackStart()) * i / sectionCount;
      paint.setColor(markX <= x ? secondTrackColor : trackColor);
      canvas.drawCircle(markX, y, trackHeight, paint);
    }
    paint.setColor(thumbColor);
    canvas.drawCircle(x, y, thumbRadius, paint);
    if (dragging) {
      float bubbleY = y - thumbRadius - bubbleRadius - 2 * density;
      paint.setColor(bubbleColor);
      canvas.drawCircle(x, bubbleY, bubbleRadius, paint);
      // ascent is negative and descent positive, so subtracting half their sum moves the baseline
      // to centre the digits on the bubble.
      canvas.drawText(String.valueOf(getProgress()), x,
          bubbleY - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled()) {
      return false;
    }
    ViewParent parent = getParent();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        if (parent != null) {
          // Stops a scrolling parent from taking over the gesture during the drag; the request is
          // released again on up or cancel.
          parent.requestDisallowInterceptTouchEvent(true);
        }
        dragging = true;
        // The thumb jumps to the touch point at once, so the touch need not land on the thumb
        // itself.
        setProgressFloat(valueAt(event.getX()), true);
        return true;
      case MotionEvent.ACTION_MOVE:
        if (dragging) {
          setProgressFloat(valueAt(event.getX()), true);
        }
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (dragging) {
          if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
          }
          // dragging is still true here, so setProgressFloat sends no final callback; that
          // callback is sent once below, after the flag is cleared. A cancel snaps too, at the
          // cancel event's x.
          setProgressFloat(snapped(valueAt(event.getX())), true);
          dragging = false;
          invalidate();
          if (listener != null) {
            listener.getProgressOnActionUp(this, getProgress(), value);
            listener.getProgressOnFinally(this, getProgress(), value, true);
          }
          // A cancelled gesture does not count as a click.
          if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
          }
        }
        return true;
      default:
        return false;
    }
  }

  @Override
  public boolean performClick() {
    return super.performClick();
  }
}
