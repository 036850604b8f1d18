/*
 * Keeps the view model's fully qualified class name as a string key for a lazily resolved map
 * entry, plus a typed field that keeps the class referenced.
 */
package com.eldalix.app.savings.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SavingsOfferViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This string must match the view model's fully qualified class name for the key to resolve.
   */
  public static String lazyClassKeyName = "com.eldalix.app.savings.presentation.ui.SavingsOfferViewModel";

  @KeepFieldType
  static SavingsOfferViewModel keepFieldType;
}
