/*
 * Holds the class name string that serves as the lazy map key for the BindsModule entry; the
 * annotated field ties it to the TypeAheadViewModel type.
 */
package com.eldalix.app.topbar.presentation.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TypeAheadViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel";

  @KeepFieldType
  static TypeAheadViewModel typeAheadViewModel;
}
