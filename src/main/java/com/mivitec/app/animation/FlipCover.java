/*
 * Flips between two views with a 300 ms half turn about the Y axis, hiding fromView and showing
 * toView once the turn passes its midpoint. It works like FlipAnimation but has no callback and
 * pivots at a quarter of the height.
 */
package com.mivitec.app.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipCover extends Animation {

	private float centerX;
	private float centerY;
	private View fromView;
	private View toView;
	private boolean forward = true;
	private Camera camera;
	private boolean isRound;

	public FlipCover(View fromView, View toView, boolean isRound) {
		this.fromView = fromView;
		this.toView = toView;
		this.isRound = isRound;
		setDuration(300);
		setFillAfter(false);
		setInterpolator(new AccelerateDecelerateInterpolator());
	}

	public void reverse() {
		forward = false;
		View cc = toView;
		toView = fromView;
		fromView = cc;
	}

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		centerX = (width / 2);
		// The pivot sits a quarter of the way down the view, not at its middle; integer division
		// truncates, so a height of 101 gives 25.
		centerY = (height /4);
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation t) {

		final float angle = (float) (interpolatedTime * Math.PI * 180.0
				/ Math.PI);
		float rotateY = angle;
		if (interpolatedTime >= 0.5f) {
			// Second half of the flip: show the other view
			rotateY = angle - 180.0f;
			// This runs on every frame from the midpoint onward; after reverse, the swapped fields
			// make the original toView the one that is hidden.
			fromView.setVisibility(View.INVISIBLE);
			toView.setVisibility(View.VISIBLE);
		}

		if (this.forward && !isRound) {
			rotateY = -rotateY;
		}

		Matrix matrix = t.getMatrix();
		camera.save();

		camera.translate(0.0f, 0.0f, (Math.abs(rotateY) * 1.0f));
		camera.getMatrix(matrix);
		camera.rotateY(rotateY);
		camera.getMatrix(matrix);

		camera.restore();
		// Moves the pivot to the origin before the camera transform and back afterward, so the
		// rotation turns about (centerX, centerY).
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
