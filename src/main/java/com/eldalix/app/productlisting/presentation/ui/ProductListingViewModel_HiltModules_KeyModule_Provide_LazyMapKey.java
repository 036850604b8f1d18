/*
 * Keeps the fully qualified ProductListingViewModel name as the lazy class key string for the
 * KeyModule provide binding, the same text as the key held for the BindsModule binds binding.
 */
package com.eldalix.app.productlisting.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
@SuppressWarnings({
    "StringSplitter",
    "StringBufferMayBeStringBuilder"
})
public final class ProductListingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static ProductListingViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.productlisting.presentation.ui.ProductListingViewModel";
}
