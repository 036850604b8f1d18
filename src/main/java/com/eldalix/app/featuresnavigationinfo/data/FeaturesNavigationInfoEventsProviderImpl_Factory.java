/*
 * Supplies FeaturesNavigationInfoEventsProviderImpl, which takes no dependencies. The factory
 * therefore holds no state, and one shared factory serves every caller. The Singleton scope
 * metadata lets the component keep one provided object, while newInstance constructs afresh.
 */
package com.eldalix.app.featuresnavigationinfo.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FeaturesNavigationInfoEventsProviderImpl_Factory implements Factory<FeaturesNavigationInfoEventsProviderImpl> {
  @Override
  public FeaturesNavigationInfoEventsProviderImpl get() {
    return newInstance();
  }

  public static FeaturesNavigationInfoEventsProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeaturesNavigationInfoEventsProviderImpl newInstance() {
    return new FeaturesNavigationInfoEventsProviderImpl();
  }

  /**
   * Lazy holder: the JVM creates INSTANCE only when create() first touches this class.
   */
  private static final class InstanceHolder {
    static final FeaturesNavigationInfoEventsProviderImpl_Factory INSTANCE = new FeaturesNavigationInfoEventsProviderImpl_Factory();
  }
}
