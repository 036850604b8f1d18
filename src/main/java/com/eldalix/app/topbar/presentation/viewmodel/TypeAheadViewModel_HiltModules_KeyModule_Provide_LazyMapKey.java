/*
 * Holds the class name string used as the lazy map key for the KeyModule entry; the annotated
 * field ties it to the TypeAheadViewModel type.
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
public final class TypeAheadViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel";

  @KeepFieldType
  static TypeAheadViewModel typeAheadViewModel;
}
