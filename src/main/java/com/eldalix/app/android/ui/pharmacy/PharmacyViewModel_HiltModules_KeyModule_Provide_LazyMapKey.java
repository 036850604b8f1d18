/*
 * Holds PharmacyViewModel's qualified class name as the string key for Hilt's key-module map
 * entry, with a typed field of that class.
 */
package com.eldalix.app.android.ui.pharmacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class PharmacyViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.android.ui.pharmacy.PharmacyViewModel";

  @KeepFieldType
  static PharmacyViewModel keepFieldType;
}
