/*
 * Supplies a FirebaseMessaging instance to the dependency graph. get() takes a
 * FirebaseEnvironmentController from its provider and hands it to the module singleton's
 * provideFirebaseMessaging, which rejects a null result. The static create and
 * provideFirebaseMessaging let the component build the factory, or call the module method directly
 * without one.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.common.configuration.FirebaseEnvironmentController;
import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationManagerModule_ProvideFirebaseMessagingFactory implements Factory<FirebaseMessaging> {
  /**
   * This provider is asked again on every get(), so the controller passed in follows whatever
   * scope that provider has.
   */
  private final Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider;

  public NotificationManagerModule_ProvideFirebaseMessagingFactory(
      Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider) {
    this.firebaseEnvironmentControllerProvider = firebaseEnvironmentControllerProvider;
  }

  @Override
  public FirebaseMessaging get() {
    return provideFirebaseMessaging(firebaseEnvironmentControllerProvider.get());
  }

  public static NotificationManagerModule_ProvideFirebaseMessagingFactory create(
      Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider) {
    return new NotificationManagerModule_ProvideFirebaseMessagingFactory(firebaseEnvironmentControllerProvider);
  }

  public static FirebaseMessaging provideFirebaseMessaging(
      FirebaseEnvironmentController firebaseEnvironmentController) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null. No scope is
    // recorded, so each call runs the module method again and nothing is cached here.
    return Preconditions.checkNotNullFromProvides(NotificationManagerModule.INSTANCE.provideFirebaseMessaging(firebaseEnvironmentController));
  }
}
