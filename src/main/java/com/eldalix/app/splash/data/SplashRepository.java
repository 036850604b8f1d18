package com.eldalix.app.splash.data;

import com.eldalix.app.splash.data.model.Splash;
import com.eldalix.app.splash.presentation.component.SplashComponentType;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SplashRepository {
    /**
     * Returns a Flow that emits splash content for the given component type.
     */
    @NotNull
    Flow<Splash> fetchSplashContent(@NotNull SplashComponentType componentType);
    /**
     * Suspend function seen from Java: yields a Boolean, or the coroutine suspension marker while
     * pending.
     */
    @Nullable
    Object isSplashContentReady(@NotNull Continuation<? super Boolean> continuation);
}
