package com.mivitec.app.animation;

import android.graphics.Canvas;
import android.widget.EdgeEffect;

/** Over-flip that shows the platform edge glow at the end the user pulls against. */
public class GlowOverFlipper implements OverFlipper {

	private final EdgeEffect mLeftEdgeEffect;
	private final EdgeEffect mRightEdgeEffect;
	private final FlipView mFlipView;
	private float mTotalOverFlip;

	public GlowOverFlipper(FlipView flipView) {
		mFlipView = flipView;
		mLeftEdgeEffect = new EdgeEffect(flipView.getContext());
		mRightEdgeEffect = new EdgeEffect(flipView.getContext());
	}

	@Override
	public float calculate(float diff, float maxOverFlip, float maxDistance) {
		float deltaOverFlip = diff - mTotalOverFlip;
		mTotalOverFlip = diff;
		if (maxDistance > 0) {
			if (deltaOverFlip > 0) {
				mLeftEdgeEffect.onPull(deltaOverFlip / maxDistance);
			} else if (deltaOverFlip < 0) {
				mRightEdgeEffect.onPull(-deltaOverFlip / maxDistance);
			}
		}
		return Math.max(-maxOverFlip, Math.min(maxOverFlip, diff));
	}

	@Override
	public boolean draw(Canvas canvas) {
		int width = mFlipView.getWidth();
		int height = mFlipView.getHeight();
		boolean needsMoreDrawing = false;
		if (!mLeftEdgeEffect.isFinished()) {
			canvas.save();
			canvas.rotate(270);
			canvas.translate(-height, 0);
			mLeftEdgeEffect.setSize(height, width);
			needsMoreDrawing |= mLeftEdgeEffect.draw(canvas);
			canvas.restore();
		}
		if (!mRightEdgeEffect.isFinished()) {
			canvas.save();
			canvas.rotate(90);
			canvas.translate(0, -width);
			mRightEdgeEffect.setSize(height, width);
			needsMoreDrawing |= mRightEdgeEffect.draw(canvas);
			canvas.restore();
		}
		return needsMoreDrawing;
	}

	@Override
	public void overFlipEnded() {
		mLeftEdgeEffect.onRelease();
		mRightEdgeEffect.onRelease();
		mTotalOverFlip = 0;
	}

	@Override
	public float getTotalOverFlip() {
		return mTotalOverFlip;
	}
}
