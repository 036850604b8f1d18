package com.mivitec.app.animation;

import android.graphics.Canvas;

/**
 * Handles flipping past the first or last page.
 */
public interface OverFlipper {

	/**
	 * Calculate the new overflip. It is called each frame.
	 *
	 * @param diff the difference that will be added to the current overflip, it might be <code>0</code>
	 * @param maxOverFlip the maximum overflip
	 * @param maxDistance the maximum distance
	 * @return the new overflip
	 */
	float calculate(float diff, float maxOverFlip, float maxDistance);

	/**
	 * Draws the overflip effect.
	 *
	 * @param canvas the canvas to draw on
	 */
	boolean draw(Canvas canvas);

	/**
	 * Gets the total overflip.
	 *
	 * @return the total pixel value of the overflip
	 */
	float getTotalOverFlip();

	/**
	 * Gets called when the overflip animation has finished.
	 */
	void overFlipEnded();

}
