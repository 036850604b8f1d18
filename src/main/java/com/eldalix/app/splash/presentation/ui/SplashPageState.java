/*
 * Single-method contract, onSplashPageResumed, taking no arguments and returning nothing.
 */
package com.eldalix.app.splash.presentation.ui;

public interface SplashPageState
{
    void onSplashPageResumed();
}
