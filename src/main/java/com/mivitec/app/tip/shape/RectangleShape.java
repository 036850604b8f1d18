package com.mivitec.app.tip.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.mivitec.app.tip.target.Target;

/**
 * Rectangle stored centred on the origin. Draw shifts it to the given centre and grows it by
 * padding on every side. Example: a 100x40 rectangle at (200,300) with padding 10 covers 140..260
 * by 270..330.
 */
public class RectangleShape implements Shape {

  private Rect rect;
  private boolean adjustToTarget = true;
  private boolean fullWidth = false;
  private int width = 0;
  private int height = 0;

  /**
   * Creates a rectangle with the given initial dimensions.
   *
   * @param width  initial width of the rectangle
   * @param height initial height of the rectangle
   */
  public RectangleShape(int width, int height) {
    this.width = width;
    this.height = height;
    init();
  }

  /**
   * The rectangle dimensions will be adjusted to the target. If
   * fullWidth is set to true, the rectangle will always have the
   * width of the screen but its height will be adjusted to be the same
   * of the target.
   *
   * @param bounds    initial target bounds that will be used to adjust
   *                  the initial rectangle dimensions
   * @param fullWidth true if the rectangle will always have the same width as
   *                  the screen. False if the width is defined by the target's
   */
  public RectangleShape(Rect bounds, boolean fullWidth) {
    this.fullWidth = fullWidth;
    this.height = bounds.height();
    if (this.fullWidth) {
      // Integer.MAX_VALUE makes the width span any screen. Because init halves it, the edges stay
      // at about ±1073741823, within int range.
      this.width = Integer.MAX_VALUE;
    } else {
      this.width = bounds.width();
    }
    init();
  }

  /**
   * The rectangle dimensions will be adjusted to the target.
   * This uses the {@link #RectangleShape(Rect, boolean)} constructor.
   */
  public RectangleShape(Rect bounds) {
    this(bounds, false);
  }

  public boolean isAdjustToTarget() {
    return this.adjustToTarget;
  }

  public void setAdjustToTarget(boolean adjustToTarget) {
    this.adjustToTarget = adjustToTarget;
  }

  private void init() {
    // Integer division truncates. Width 101 gives left -50 and right 50, so odd sizes come out one
    // pixel narrower.
    rect = new Rect(-width / 2, -height / 2, width / 2, height / 2);
  }

  @Override
  public void draw(Canvas canvas, Paint paint, int x, int y, int padding) {
    // A zero or negative width or height leaves the rect empty, so nothing is drawn.
    if (!rect.isEmpty()) {
      canvas.drawRect(rect.left + x - padding, rect.top + y - padding, rect.right + x + padding, rect.bottom + y + padding, paint);
    }
  }

  @Override
  public void updateTarget(Target target) {
    // With adjustToTarget false, the size set at construction is kept across target updates.
    if (adjustToTarget) {
      Rect bounds = target.getBounds();
      this.height = bounds.height();
      if (this.fullWidth) {
        this.width = Integer.MAX_VALUE;
      } else {
        this.width = bounds.width();
      }
      init();
    }
  }

  @Override
  public int getWidth() {
    return this.width;
  }

  @Override
  public int getHeight() {
    return this.height;
  }
}
