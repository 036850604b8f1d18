/*
 * Suspending lookup of the app locale as a String, which Java sees as a method that takes a
 * Continuation.
 */
package com.eldalix.app.sdui.contentstack;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SplashQueryUtil {
    @Nullable
    Object getAppLocale(@NotNull Continuation<? super String> continuation);
}
