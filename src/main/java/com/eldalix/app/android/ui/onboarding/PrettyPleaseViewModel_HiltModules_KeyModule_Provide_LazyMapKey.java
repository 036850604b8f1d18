/*
 * Gives PrettyPleaseViewModel's fully qualified name as a string map key, and the typed static
 * field keeps a direct reference to that class.
 */
package com.eldalix.app.android.ui.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class PrettyPleaseViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static PrettyPleaseViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.android.ui.onboarding.PrettyPleaseViewModel";
}
