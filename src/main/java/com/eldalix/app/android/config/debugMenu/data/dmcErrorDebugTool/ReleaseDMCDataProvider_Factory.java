/*
 * Dagger factory for ReleaseDMCDataProvider, which takes no dependencies, so one shared factory
 * object serves every caller of create().
 */
package com.eldalix.app.android.config.debugMenu.data.dmcErrorDebugTool;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ReleaseDMCDataProvider_Factory implements Factory<ReleaseDMCDataProvider> {
  @Override
  public ReleaseDMCDataProvider get() {
    return newInstance();
  }

  public static ReleaseDMCDataProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReleaseDMCDataProvider newInstance() {
    return new ReleaseDMCDataProvider();
  }

  /**
   * The JVM initializes this holder class the first time create() touches it. That gives one
   * lazily built, thread-safe factory without locks, while get() still builds a new provider each
   * time.
   */
  private static final class InstanceHolder {
    private static final ReleaseDMCDataProvider_Factory INSTANCE = new ReleaseDMCDataProvider_Factory();
  }
}
