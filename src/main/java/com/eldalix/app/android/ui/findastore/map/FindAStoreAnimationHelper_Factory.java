/*
 * Supplies FindAStoreAnimationHelper objects to Dagger. The create method returns one shared
 * factory held in a lazily loaded holder class. The get and newInstance methods each call the
 * constructor, so each get call returns a new helper.
 */
package com.eldalix.app.android.ui.findastore.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class FindAStoreAnimationHelper_Factory implements Factory<FindAStoreAnimationHelper> {
  @Override
  public FindAStoreAnimationHelper get() {
    return newInstance();
  }

  public static FindAStoreAnimationHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FindAStoreAnimationHelper newInstance() {
    return new FindAStoreAnimationHelper();
  }

  /**
   * The holder class loads only when create is first called, so the shared factory is built once,
   * on demand.
   */
  private static final class InstanceHolder {
    static final FindAStoreAnimationHelper_Factory INSTANCE = new FindAStoreAnimationHelper_Factory();
  }
}
