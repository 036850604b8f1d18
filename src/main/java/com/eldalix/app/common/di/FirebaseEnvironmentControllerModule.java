/*
 * Hilt module that wires the Firebase environment pair for the singleton component.
 * FirebaseEnvironmentController resolves to FirebaseEnvironmentControllerImpl, and
 * FirebaseEnvironmentDataStore resolves to FirebaseEnvironmentDataStoreImpl.
 */
package com.eldalix.app.common.di;

import com.eldalix.app.common.configuration.FirebaseEnvironmentController;
import com.eldalix.app.common.configuration.FirebaseEnvironmentControllerImpl;
import com.eldalix.app.common.datastore.FirebaseEnvironmentDataStore;
import com.eldalix.app.common.datastore.FirebaseEnvironmentDataStoreImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface FirebaseEnvironmentControllerModule {

    @NotNull
    @Binds
    @Singleton
    FirebaseEnvironmentController bindFirebaseEnvironmentController(@NotNull FirebaseEnvironmentControllerImpl firebaseEnvironmentControllerImpl);

    /**
     * No scope on this binding: sharing depends on FirebaseEnvironmentDataStoreImpl's own
     * annotations.
     */
    @NotNull
    @Binds
    FirebaseEnvironmentDataStore bindFirebaseEnvironmentDataStore(@NotNull FirebaseEnvironmentDataStoreImpl firebaseEnvironmentDataStoreImpl);

}
