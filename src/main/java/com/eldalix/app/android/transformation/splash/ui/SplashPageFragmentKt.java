/*
 * Declares a class with no fields or methods, so nothing here runs.
 */
package com.eldalix.app.android.transformation.splash.ui;

public final class SplashPageFragmentKt {
}
