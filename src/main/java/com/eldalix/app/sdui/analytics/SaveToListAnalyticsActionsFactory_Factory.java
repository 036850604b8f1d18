/*
 * Supplies SaveToListAnalyticsActionsFactory objects through Dagger; the target takes no
 * constructor arguments.
 */
package com.eldalix.app.sdui.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SaveToListAnalyticsActionsFactory_Factory implements Factory<SaveToListAnalyticsActionsFactory> {
  @Override
  public SaveToListAnalyticsActionsFactory get() {
    return newInstance();
  }

  /**
   * Hands back one shared, stateless factory kept in InstanceHolder, while get() still builds a
   * new object each time.
   */
  public static SaveToListAnalyticsActionsFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SaveToListAnalyticsActionsFactory newInstance() {
    return new SaveToListAnalyticsActionsFactory();
  }

  /**
   * Relies on JVM class initialization to create INSTANCE lazily and only once, so no locking is
   * needed.
   */
  private static final class InstanceHolder {
    static final SaveToListAnalyticsActionsFactory_Factory INSTANCE = new SaveToListAnalyticsActionsFactory_Factory();
  }
}
