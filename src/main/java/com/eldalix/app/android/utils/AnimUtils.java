/*
 * Builds a fresh drop animation: the view starts 150 pixels above its place and bounces down to
 * rest over 1.5 seconds.
 */
package com.eldalix.app.android.utils;

import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimUtils {
    public static TranslateAnimation pinDrop(){
        TranslateAnimation animation = new TranslateAnimation(0, 0, -150, 0);
        animation.setInterpolator(new BounceInterpolator());
        animation.setDuration(1500);
        return animation;
    }
}
