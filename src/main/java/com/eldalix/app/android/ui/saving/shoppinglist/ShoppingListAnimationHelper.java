/*
 * Slides the add/edit item bar in or out over 400 ms by animating its top margin between 0 and one
 * action bar height. On each frame, the list container below is pushed down by the same amount
 * plus one bar height.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.FrameLayout;

import com.eldalix.app.android.R;

public class ShoppingListAnimationHelper {

	static final long ANIMATION_DURATION = 400;
	/**
	 * Action bar animations reuse the edit-mode duration, so the two stay in step.
	 */
	static final long ACTIONBAR_ANIMATION_SPEED = ANIMATION_DURATION;

	/**
	 * forward counts up from 0 to size, otherwise from size down to 0.
	 */
	static ValueAnimator getValueAnimator(boolean forward, int size) {
		ValueAnimator anim;
		if (forward) {
			anim = ValueAnimator.ofInt(0, size);
		}
		else {
			anim = ValueAnimator.ofInt(size, 0);
		}
		return anim;
	}

	static void animateEditMode(Context context, final ShoppingListFragment.ViewHolder viewHolder, boolean shouldDisplay) {

		final float actionBarHeight = context.getResources()
		                                     .getDimension(R.dimen.abc_action_bar_default_height_material);
		final FrameLayout.LayoutParams addOrEditItemViewLayoutParams = (FrameLayout.LayoutParams) viewHolder.addOrEditItemView.getLayoutParams();
		final FrameLayout.LayoutParams shoppingListContainerViewLayoutParams = (FrameLayout.LayoutParams) viewHolder.shoppingListContainer.getLayoutParams();

		// The cast truncates the pixel height; for example, 168.5 becomes 168.
		ValueAnimator valueAnimator = getValueAnimator(shouldDisplay, (int) actionBarHeight).setDuration(ANIMATION_DURATION);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {

				int animatedValue = (Integer) animation.getAnimatedValue();

				addOrEditItemViewLayoutParams.topMargin = animatedValue;
				// The params object is reassigned on each frame so the view requests a new layout.
				viewHolder.addOrEditItemView.setLayoutParams(addOrEditItemViewLayoutParams);

				// With a bar height of 168 px and an animated value of 84, the list's margin is
				// 252; it ends at 336 when shown and 168 when hidden.
				shoppingListContainerViewLayoutParams.topMargin = (int) (animatedValue + actionBarHeight);
				viewHolder.shoppingListContainer.setLayoutParams(shoppingListContainerViewLayoutParams);
			}
		});

		valueAnimator.start();
	}
}
