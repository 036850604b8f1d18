package com.dorrotro.android.client.utils;

import android.app.Activity;

/**
 * Stand-in for the SDK's progress indicator contract, which the tree lacks (written from
 * AdaptiveAuthActivity): shown over an activity while the SDK works, then removed.
 */
public interface IProgressObserver {
    void enable(Activity activity);

    void disable();
}
