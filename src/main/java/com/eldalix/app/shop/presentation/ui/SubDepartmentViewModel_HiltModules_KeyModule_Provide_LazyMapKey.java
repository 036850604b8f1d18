/*
 * Stores SubDepartmentViewModel's fully qualified name as a lazy map key, with the kept field
 * tying it to the class.
 */
package com.eldalix.app.shop.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class SubDepartmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.shop.presentation.ui.SubDepartmentViewModel";

  @KeepFieldType
  static SubDepartmentViewModel keepFieldType;
}
