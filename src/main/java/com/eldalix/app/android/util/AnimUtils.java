/*
 * Returns a new 1.5-second animation that slides a view down from 150 pixels above its place,
 * bouncing as it lands.
 */
package com.eldalix.app.android.util;

import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimUtils {

    public static TranslateAnimation pinDrop() {
        TranslateAnimation trans = new TranslateAnimation(0f, 0f, -150f, 0f);
        trans.setInterpolator(new BounceInterpolator());
        trans.setDuration(1500);

        return trans;
    }
}
