/*
 * Rotates a view about a vertical axis through a half turn over 300 ms and calls back into the
 * AnimationInterfaceClass to change the view and the book shadow. initialize sets the pivot and
 * creates the Camera before applyTransformation runs each frame. Calling reverse before the run
 * turns off the mirrored direction.
 */
package com.mivitec.app.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.mivitec.app.interfaces.AnimationInterfaceClass;

public class FlipAnimation extends Animation {

	private float centerX;
	private float centerY;
	private View fromView;
	private View toView;
	private boolean forward = true;
	private Camera camera;
	private boolean isRound;
	private AnimationInterfaceClass _animationContext;
	/**
	 * Static flag shared by all instances: the constructor sets it to true, and it becomes false
	 * once any flip passes its midpoint.
	 */
	public static boolean isChangeViewagain;

	public FlipAnimation(View fromView, View toView, boolean isRound,
			AnimationInterfaceClass _animationContext) {
		this.fromView = fromView;
		this.toView = toView;
		this.isRound = isRound;
		this._animationContext = _animationContext;
		isChangeViewagain = true;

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
		centerY = (height / 2);
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation t) {

		// The PI factors cancel, so angle is interpolatedTime times 180 degrees; at 0.75 it is
		// 135, which gives rotateY -45 below.
		final float angle = (float) (interpolatedTime * Math.PI * 180.0
				/ Math.PI);
		float rotateY = angle;
		if (interpolatedTime >= 0.50f) {
			// Second half of the flip: swap to the other side
			rotateY = angle - 180.0f;
			// This runs on every frame from the midpoint onward, not only once.
			_animationContext.changeView(true);
			isChangeViewagain = false;
		}
		
		if (this.forward && !isRound) {
			rotateY = -rotateY;
		}
		if (interpolatedTime >= 1.0f) {
			_animationContext.isVisibleBookShadow(2);
		} else if (interpolatedTime >= 0.10f) {
			_animationContext.isVisibleBookShadow(3);
		}
		Matrix matrix = t.getMatrix();
		camera.save();

		// Pushes the view back in depth by the size of the rotation, so at the 90 degree midpoint
		// it sits 90 units away.
		camera.translate(0.0f, 0.0f, (Math.abs(rotateY) * 1.0f));
		camera.getMatrix(matrix);
		camera.rotateY(rotateY);
		camera.getMatrix(matrix);

		camera.restore();
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
