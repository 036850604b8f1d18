/*
 * Supplies InboxNavigationHandlerFromSaving instances, which need no dependencies, through one
 * shared factory object.
 */
package com.eldalix.app.common.inbox;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InboxNavigationHandlerFromSaving_Factory implements Factory<InboxNavigationHandlerFromSaving> {
  @Override
  public InboxNavigationHandlerFromSaving get() {
    return newInstance();
  }

  public static InboxNavigationHandlerFromSaving_Factory create() {
    // The JVM initialises the holder class once, on first access, even under concurrent calls, so
    // the factory is created lazily. get() still returns a new handler on each call.
    return InstanceHolder.INSTANCE;
  }

  public static InboxNavigationHandlerFromSaving newInstance() {
    return new InboxNavigationHandlerFromSaving();
  }

  private static final class InstanceHolder {
    static final InboxNavigationHandlerFromSaving_Factory INSTANCE = new InboxNavigationHandlerFromSaving_Factory();
  }
}
