/*
 * Holds the view model's fully qualified class name as the lazy class key string for the
 * BindsModule binding, plus a never-assigned field typed with that class.
 */
package com.eldalix.app.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class RegionSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.settings.viewmodel.RegionSettingsViewModel";

  @KeepFieldType
  static RegionSettingsViewModel keepFieldType = null;
}
