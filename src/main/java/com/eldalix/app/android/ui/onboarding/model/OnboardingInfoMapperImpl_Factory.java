/*
 * Dagger factory that builds OnboardingInfoMapperImpl with its no-argument constructor. create()
 * returns one shared factory, and each get() call makes a new mapper through newInstance().
 */
package com.eldalix.app.android.ui.onboarding.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OnboardingInfoMapperImpl_Factory implements Factory<OnboardingInfoMapperImpl> {
  @Override
  public OnboardingInfoMapperImpl get() {
    return newInstance();
  }

  public static OnboardingInfoMapperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnboardingInfoMapperImpl newInstance() {
    return new OnboardingInfoMapperImpl();
  }

  // The holder class is initialized on first access to INSTANCE, so the JVM builds the shared
  // factory lazily and only once, even across threads.
  private static final class InstanceHolder {
    private static final OnboardingInfoMapperImpl_Factory INSTANCE = new OnboardingInfoMapperImpl_Factory();
  }
}
