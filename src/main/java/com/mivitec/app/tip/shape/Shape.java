package com.mivitec.app.tip.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.mivitec.app.tip.target.Target;

/**
 * Shapes are centred on a point. Draw receives the absolute centre, and updateTarget may resize
 * the shape from the target's bounds.
 */
public interface Shape {
  /**
   * Draws the shape
   *
   * @param canvas  the canvas to draw the shape
   * @param paint   the paint to be used
   * @param centerX absolute center X of the area to be highlighted
   * @param centerY absolute center Y of the area to be highlighted
   * @param padding additional padding to be added to the area to be highlighted
   */
  void draw(Canvas canvas, Paint paint, int centerX, int centerY, int padding);

  /**
   * Updates the shape based on a target
   *
   * @param target instance of {@link com.mivitec.app.tip.target.Target}
   */
  void updateTarget(Target target);

  /**
   * Get the width of the shape
   */
  int getWidth();

  /**
   * Get the height of the shape
   */
  int getHeight();
}
