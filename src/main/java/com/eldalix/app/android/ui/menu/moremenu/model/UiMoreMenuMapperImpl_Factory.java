/*
 * Supplies UiMoreMenuMapperImpl instances to Dagger: create hands out one shared factory, and get
 * or newInstance builds a fresh mapper that needs no dependencies.
 */
package com.eldalix.app.android.ui.menu.moremenu.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class UiMoreMenuMapperImpl_Factory implements Factory<UiMoreMenuMapperImpl> {
  @Override
  public UiMoreMenuMapperImpl get() {
    return newInstance();
  }

  public static UiMoreMenuMapperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UiMoreMenuMapperImpl newInstance() {
    return new UiMoreMenuMapperImpl();
  }

  // The holder class is initialized on the first create call, so the single factory is built
  // lazily, and JVM class initialization makes that thread-safe.
  private static final class InstanceHolder {
    static final UiMoreMenuMapperImpl_Factory INSTANCE = new UiMoreMenuMapperImpl_Factory();
  }
}
