/*
 * Same key data for the key module: the view model's qualified name as a string, plus a typed
 * field retaining the class.
 */
package com.eldalix.app.android.ui.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static SearchViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.android.ui.search.SearchViewModel";
}
