/*
 * Hilt module that makes FirebaseRemoteLogger the RemoteLogger implementation for the singleton
 * component, without a scope on the binding.
 */
package com.eldalix.app.common.di;

import com.eldalix.app.common.logger.FirebaseRemoteLogger;
import com.eldalix.app.core.logger.RemoteLogger;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface RemoteLoggerModule {

    @NotNull
    @Binds
    RemoteLogger bindRemoteLogger(@NotNull FirebaseRemoteLogger firebaseRemoteLogger);

}
