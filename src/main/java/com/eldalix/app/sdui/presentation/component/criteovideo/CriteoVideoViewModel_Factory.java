/*
 * Supplies CriteoVideoViewModel to Dagger: create() returns one shared factory whose get() builds
 * a new, argument-free view model on each call.
 */
package com.eldalix.app.sdui.presentation.component.criteovideo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CriteoVideoViewModel_Factory implements Factory<CriteoVideoViewModel> {
  @Override
  public CriteoVideoViewModel get() {
    return newInstance();
  }

  public static CriteoVideoViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CriteoVideoViewModel newInstance() {
    return new CriteoVideoViewModel();
  }

  /**
   * JVM class initialization builds the single factory lazily, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final CriteoVideoViewModel_Factory INSTANCE = new CriteoVideoViewModel_Factory();
  }
}
