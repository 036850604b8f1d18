/*
 * Stores NativeSearchViewModel's qualified name as the string key for the key module's map entry,
 * in place of a class literal.
 */
package com.eldalix.app.nativesearch.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class NativeSearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel";

  /**
   * Referencing the type here keeps the class through shrinking, so the name string above still
   * points at a real class.
   */
  @KeepFieldType
  static NativeSearchViewModel keepFieldType;
}
