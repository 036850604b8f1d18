/*
 * Builds CategoryLandingClickEventHandlerImpl instances for Dagger. The handler has no
 * dependencies, so one shared factory object serves every request, and each get call constructs a
 * fresh handler through newInstance.
 */
package com.eldalix.app.categorylanding.presentation.ui.handler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CategoryLandingClickEventHandlerImpl_Factory implements Factory<CategoryLandingClickEventHandlerImpl> {
  @Override
  public CategoryLandingClickEventHandlerImpl get() {
    return newInstance();
  }

  public static CategoryLandingClickEventHandlerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CategoryLandingClickEventHandlerImpl newInstance() {
    return new CategoryLandingClickEventHandlerImpl();
  }

  /**
   * Holder class defers creating the shared factory until create first reads INSTANCE, relying on
   * JVM class initialization for one-time setup.
   */
  private static final class InstanceHolder {
    static final CategoryLandingClickEventHandlerImpl_Factory INSTANCE = new CategoryLandingClickEventHandlerImpl_Factory();
  }
}
