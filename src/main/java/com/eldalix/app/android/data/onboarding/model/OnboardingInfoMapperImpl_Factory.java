/*
 * Dagger factory for OnboardingInfoMapperImpl, which takes no dependencies. create() returns one
 * shared factory held in a lazily loaded holder class. get() and newInstance() still build a fresh
 * mapper on every call, so any reuse of one mapper has to come from whoever holds it.
 */
package com.eldalix.app.android.data.onboarding.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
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

  /**
   * The holder idiom has the JVM create INSTANCE once, on the first call to create().
   */
  private static final class InstanceHolder {
    private static final OnboardingInfoMapperImpl_Factory INSTANCE = new OnboardingInfoMapperImpl_Factory();
  }
}
