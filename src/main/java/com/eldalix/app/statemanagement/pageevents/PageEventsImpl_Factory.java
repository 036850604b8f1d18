/*
 * Dagger factory for PageEventsImpl, which has no dependencies; create hands out one shared
 * factory, while get builds a new PageEventsImpl on each call.
 */
package com.eldalix.app.statemanagement.pageevents;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PageEventsImpl_Factory implements Factory<PageEventsImpl> {
  @Override
  public PageEventsImpl get() {
    return newInstance();
  }

  public static PageEventsImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PageEventsImpl newInstance() {
    return new PageEventsImpl();
  }

  /**
   * Loaded only when create first runs, so the JVM's class initialisation builds the shared
   * factory lazily and only once.
   */
  private static final class InstanceHolder {
    static final PageEventsImpl_Factory INSTANCE = new PageEventsImpl_Factory();
  }
}
