package com.mivitec.app.animation;

import android.graphics.Canvas;

/** Over-flip that lets the page follow the finger past the end with growing resistance. */
public class RubberBandOverFlipper implements OverFlipper {

	private static final float MAX_OVER_FLIP_FRACTION = 0.175f;
	private static final float EXPONENTIAL_DECREES = 0.85f;

	private float mTotalOverFlip;
	private float mCurrentOverFlip;

	@Override
	public float calculate(float diff, float maxOverFlip, float maxDistance) {
		float deltaOverFlip = diff - mCurrentOverFlip;
		float distance = Math.abs(mTotalOverFlip);
		float limit = maxDistance * MAX_OVER_FLIP_FRACTION;
		float resistance = limit <= 0 ? 0 : (float) Math.pow(1 - Math.min(distance / limit, 1), EXPONENTIAL_DECREES);
		mTotalOverFlip += deltaOverFlip * resistance;
		if (mTotalOverFlip > limit) mTotalOverFlip = limit;
		if (mTotalOverFlip < -limit) mTotalOverFlip = -limit;
		mCurrentOverFlip = diff;
		return Math.min(Math.abs(mTotalOverFlip), maxOverFlip) * Math.signum(mTotalOverFlip);
	}

	@Override
	public boolean draw(Canvas canvas) {
		return false;
	}

	@Override
	public void overFlipEnded() {
		mTotalOverFlip = 0;
		mCurrentOverFlip = 0;
	}

	@Override
	public float getTotalOverFlip() {
		return mTotalOverFlip;
	}
}
