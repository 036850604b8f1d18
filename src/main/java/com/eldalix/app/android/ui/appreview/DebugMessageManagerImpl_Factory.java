/*
 * Dagger factory for the no-op debug message manager, which has no dependencies and so holds no
 * providers.
 */
package com.eldalix.app.android.ui.appreview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class DebugMessageManagerImpl_Factory implements Factory<DebugMessageManagerImpl> {
  @Override
  public DebugMessageManagerImpl get() {
    return newInstance();
  }

  public static DebugMessageManagerImpl_Factory create() {
    // Every create() call returns the same factory held by the nested class, which the JVM
    // initialises on first access; get() still builds a new manager each time.
    return InstanceHolder.INSTANCE;
  }

  public static DebugMessageManagerImpl newInstance() {
    return new DebugMessageManagerImpl();
  }

  private static final class InstanceHolder {
    static final DebugMessageManagerImpl_Factory INSTANCE = new DebugMessageManagerImpl_Factory();
  }
}
