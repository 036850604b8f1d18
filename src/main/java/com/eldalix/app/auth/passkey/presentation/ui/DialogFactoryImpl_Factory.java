/*
 * Dagger factory for DialogFactoryImpl. That class takes no dependencies, so one shared factory
 * instance is enough.
 */
package com.eldalix.app.auth.passkey.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DialogFactoryImpl_Factory implements Factory<DialogFactoryImpl> {
  @Override
  public DialogFactoryImpl get() {
    return newInstance();
  }

  public static DialogFactoryImpl_Factory create() {
    // Returns the shared holder instance instead of allocating a factory, while get() still builds
    // a new DialogFactoryImpl on each call.
    return InstanceHolder.INSTANCE;
  }

  public static DialogFactoryImpl newInstance() {
    return new DialogFactoryImpl();
  }

  /**
   * Initialization-on-demand holder: JVM class initialization creates INSTANCE once, on first
   * access.
   */
  private static final class InstanceHolder {
    static final DialogFactoryImpl_Factory INSTANCE = new DialogFactoryImpl_Factory();
  }
}
