/*
 * Holds the class-name string used as the lazy key for the BindsModule entry; it must name
 * GenericPageViewModel exactly, and the typed field keeps that class retained.
 */
package com.eldalix.app.genericscaffold.presentation.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class GenericPageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  @SuppressWarnings("unused")
  static GenericPageViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.genericscaffold.presentation.viewmodel.GenericPageViewModel";
}
