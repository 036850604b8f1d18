/*
 * Routes every ErrorHandler request in the application component to ErrorHandlerImpl, through one
 * abstract @Binds method that Dagger implements.
 */
package com.eldalix.app.android.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.android.ui.error.ErrorHandler;
import com.eldalix.app.android.ui.error.ErrorHandlerImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class ErrorModule {
    public static final int $stable = 0;

    /**
     * This binding is unscoped, so whether one handler is reused depends on any scope declared on
     * ErrorHandlerImpl.
     */
    @Binds
    @NotNull
    public abstract ErrorHandler provideErrorHandler(@NotNull ErrorHandlerImpl errorHandlerImpl);
}
