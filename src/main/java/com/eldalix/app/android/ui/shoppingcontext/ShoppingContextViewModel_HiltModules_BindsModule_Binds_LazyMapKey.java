package com.eldalix.app.android.ui.shoppingcontext;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key string must equal ShoppingContextViewModel's fully qualified name. The keep field holds
 * the class so the two stay in step.
 */
@DaggerGenerated
@IdentifierNameString
public final class ShoppingContextViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Fully qualified name of the view model class used as the lazy map key.
   */
  public static String lazyClassKeyName = "com.eldalix.app.android.ui.shoppingcontext.ShoppingContextViewModel";

  /**
   * Keeps a reference to the ShoppingContextViewModel class so it is retained.
   */
  @KeepFieldType
  static ShoppingContextViewModel keepFieldType;
}
