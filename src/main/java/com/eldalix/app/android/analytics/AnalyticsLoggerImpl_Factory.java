/*
 * Supplies AnalyticsLoggerImpl, which needs no dependencies, so create() returns one shared
 * factory kept in a lazily loaded holder class, while get() still builds a new logger on every
 * call.
 */
package com.eldalix.app.android.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsLoggerImpl_Factory implements Factory<AnalyticsLoggerImpl> {
  @Override
  public AnalyticsLoggerImpl get() {
    return newInstance();
  }

  public static AnalyticsLoggerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsLoggerImpl newInstance() {
    return new AnalyticsLoggerImpl();
  }

  private static final class InstanceHolder {
    static final AnalyticsLoggerImpl_Factory INSTANCE = new AnalyticsLoggerImpl_Factory();
  }
}
