/*
 * Holds the view model's fully qualified class name as a string key, plus a typed static field
 * marked to be kept.
 */
package com.eldalix.app.android.ui.customerservice;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class OpinionLabViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static OpinionLabViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.android.ui.customerservice.OpinionLabViewModel";
}
