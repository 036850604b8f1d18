/*
 * Keeps the view model's fully qualified class name as a string map key. The unassigned field of
 * that type makes code shrinkers keep the class and keep the annotated string in step if the class
 * is renamed.
 */
package com.eldalix.app.savings.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
@SuppressWarnings({
    "unchecked",
    "cast",
    "RedundantCast"
})
public final class SavingsOfferViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.savings.presentation.ui.SavingsOfferViewModel";

  @KeepFieldType
  static SavingsOfferViewModel keepFieldType;
}
