/*
 * Supplies OnboardingLoggerImpl for Dagger with no dependencies; create returns one shared
 * factory, and get builds a logger through newInstance.
 */
package com.eldalix.app.android.ui.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The recorded Singleton scope is metadata only. get still returns a new logger on every call, so
 * a single shared instance depends on the component caching this factory's result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class OnboardingLoggerImpl_Factory implements Factory<OnboardingLoggerImpl> {
  @Override
  public OnboardingLoggerImpl get() {
    return newInstance();
  }

  public static OnboardingLoggerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnboardingLoggerImpl newInstance() {
    return new OnboardingLoggerImpl();
  }

  private static final class InstanceHolder {
    static final OnboardingLoggerImpl_Factory INSTANCE = new OnboardingLoggerImpl_Factory();
  }
}
