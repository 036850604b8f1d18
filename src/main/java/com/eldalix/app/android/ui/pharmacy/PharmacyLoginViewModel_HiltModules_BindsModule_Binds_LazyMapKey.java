/*
 * Gives PharmacyLoginViewModel's fully qualified name as a string map key, and the typed static
 * field keeps a direct reference to that class.
 */
package com.eldalix.app.android.ui.pharmacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class PharmacyLoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static PharmacyLoginViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.android.ui.pharmacy.PharmacyLoginViewModel";
}
