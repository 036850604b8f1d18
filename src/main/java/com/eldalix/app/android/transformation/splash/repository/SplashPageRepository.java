package com.eldalix.app.android.transformation.splash.repository;

/**
 * Injected into SplashPageViewModel through the binding in SplashPageModule.
 */
public abstract interface SplashPageRepository {

    /**
     * Returns the duration for which the SplashPage is shown.
     */
    public abstract int loadSplashDuration();
}
