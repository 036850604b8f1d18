package com.eldalix.app.android.util;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Animation Utility class
 */
@Singleton
public class AnimUtil {
    public static final int MAX_BRIGHTNESS = 0xff;
    private static final int BRIGHTNESS_CHANGE_ANIM_DURATION = 500;
    /**
     * Static, so one animator is shared by every instance and activity. A new change replaces any
     * running one.
     */
    private static ValueAnimator animator;

    @Inject
    public AnimUtil() {
    }

    /**
     * Change the screen brightness animated for a given {@link Activity}
     *
     * @param activity       activity whose window brightness is changed
     * @param initBrightness start brightness, from 0 to {@link #MAX_BRIGHTNESS}
     * @param endBrightness  end brightness, from 0 to {@link #MAX_BRIGHTNESS}
     */
    public void animateScreenBrightnessChange(Activity activity, float initBrightness, float endBrightness) {
        // Cancelled before the equality check, so a call with equal values still stops a running
        // animation.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }

        if (initBrightness == endBrightness) {
            return;
        }

        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Divides to map 0–MAX_BRIGHTNESS onto the window's 0–1 range, e.g. 128 becomes about
        // 0.502.
        animator = ValueAnimator.ofFloat(initBrightness / MAX_BRIGHTNESS, endBrightness / MAX_BRIGHTNESS);
        animator.setDuration(BRIGHTNESS_CHANGE_ANIM_DURATION);
        animator.addUpdateListener(valueAnimator -> {
            lp.screenBrightness = Float.parseFloat(valueAnimator.getAnimatedValue().toString());
            activity.getWindow().setAttributes(lp);
        });
        animator.start();
    }

    public TranslateAnimation pinDrop() {
        // Starts 150 pixels above its place and drops in, bouncing, over 1.5 seconds.
        TranslateAnimation dropAnim = new TranslateAnimation(0.0f, 0.0f, -150.0f, 0.0f);
        BounceInterpolator bounceInterpolator = new BounceInterpolator();
        dropAnim.setInterpolator(bounceInterpolator);
        dropAnim.setDuration(1500);

        return dropAnim;
    }
}
