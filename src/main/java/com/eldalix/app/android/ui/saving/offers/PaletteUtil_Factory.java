/*
 * Supplies PaletteUtil to Dagger: create returns one shared factory held lazily in InstanceHolder,
 * and each get builds a fresh PaletteUtil through its no-argument constructor, leaving singleton
 * caching to the component's scope.
 */
package com.eldalix.app.android.ui.saving.offers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PaletteUtil_Factory implements Factory<PaletteUtil> {
  @Override
  public PaletteUtil get() {
    return newInstance();
  }

  public static PaletteUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaletteUtil newInstance() {
    return new PaletteUtil();
  }

  private static final class InstanceHolder {
    static final PaletteUtil_Factory INSTANCE = new PaletteUtil_Factory();
  }
}
