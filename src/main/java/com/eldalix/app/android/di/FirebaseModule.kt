/*
 * Gives Hilt app-wide Crashlytics and Performance instances taken from
 * FirebaseEnvironmentController, and binds the CostcoFirebaseManager interface to
 * CostcoFirebaseManagerImpl. Both providers are singletons, so the controller is asked for each
 * instance once per component.
 */
package com.eldalix.app.android.di

import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import com.eldalix.app.android.util.firebase.CostcoFirebaseManagerImpl
import com.eldalix.app.common.configuration.FirebaseEnvironmentController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object FirebaseModule {

    @Provides
    @Singleton
    fun provideFirebaseCrashlytics(firebaseEnvironmentController: FirebaseEnvironmentController): FirebaseCrashlytics =
        firebaseEnvironmentController.getFirebaseCrashlytics()

    @Provides
    @Singleton
    fun provideFirebasePerformance(firebaseEnvironmentController: FirebaseEnvironmentController): FirebasePerformance =
        firebaseEnvironmentController.getFirebasePerformance()

    /**
     * Binds methods must be abstract, so this binding sits in a nested abstract module rather than
     * in the object; its own InstallIn annotation lets Hilt install it alongside the outer module.
     */
    @InstallIn(SingletonComponent::class)
    @Module
    abstract class CostcoFirebaseModule {

        @Binds
        abstract fun provideCostcoFirebaseManager(
            costcoFirebaseManagerImpl: CostcoFirebaseManagerImpl,
        ): CostcoFirebaseManager
    }
}
