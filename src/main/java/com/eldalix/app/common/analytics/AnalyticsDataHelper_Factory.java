/*
 * Dagger factory for AnalyticsDataHelper, which needs no dependencies; each get() constructs a new
 * helper.
 */
package com.eldalix.app.common.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsDataHelper_Factory implements Factory<AnalyticsDataHelper> {
  @Override
  public AnalyticsDataHelper get() {
    return newInstance();
  }

  public static AnalyticsDataHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsDataHelper newInstance() {
    return new AnalyticsDataHelper();
  }

  /**
   * Lazy-holder idiom: the JVM loads this class, and so creates the single shared factory, on the
   * first create() call.
   */
  private static final class InstanceHolder {
    static final AnalyticsDataHelper_Factory INSTANCE = new AnalyticsDataHelper_Factory();
  }
}
