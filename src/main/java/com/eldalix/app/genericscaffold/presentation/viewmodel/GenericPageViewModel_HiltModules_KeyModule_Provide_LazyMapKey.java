/*
 * Carries the class-name key for the KeyModule entry; it equals the BindsModule key string, so the
 * key set and the binding map refer to one view model.
 */
package com.eldalix.app.genericscaffold.presentation.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class GenericPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  @SuppressWarnings("unused")
  static GenericPageViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.genericscaffold.presentation.viewmodel.GenericPageViewModel";
}
