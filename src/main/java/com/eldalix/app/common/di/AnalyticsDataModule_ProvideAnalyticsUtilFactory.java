/*
 * Dagger factory for the AnalyticsDataHelper binding. get forwards to the static
 * provideAnalyticsUtil, which calls the method on AnalyticsDataModule.INSTANCE and rejects a null
 * result. The factory holds no state, so create always returns the same holder instance. Each call
 * to get builds a new helper, so sharing one helper is left to the component's scoping.
 */
package com.eldalix.app.common.di;

import com.eldalix.app.common.analytics.AnalyticsDataHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsDataModule_ProvideAnalyticsUtilFactory implements Factory<AnalyticsDataHelper> {
  @Override
  public AnalyticsDataHelper get() {
    return provideAnalyticsUtil();
  }

  public static AnalyticsDataModule_ProvideAnalyticsUtilFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsDataHelper provideAnalyticsUtil() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a bad
    // provider fails here rather than at the injection site.
    return Preconditions.checkNotNullFromProvides(AnalyticsDataModule.INSTANCE.provideAnalyticsUtil());
  }

  // Holder idiom: the JVM initializes INSTANCE on the first call to create, once, without explicit
  // locking.
  private static final class InstanceHolder {
    static final AnalyticsDataModule_ProvideAnalyticsUtilFactory INSTANCE = new AnalyticsDataModule_ProvideAnalyticsUtilFactory();
  }
}
