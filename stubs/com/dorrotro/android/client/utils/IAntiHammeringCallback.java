package com.dorrotro.android.client.utils;

/**
 * Stand-in for the SDK's anti-hammering callback types, which the tree lacks (written from
 * AdaptiveAntiHammering): the clock failed attempts are timed with.
 */
public interface IAntiHammeringCallback {

    interface ITimeProvider {
        long getCurrentTime();
    }
}
