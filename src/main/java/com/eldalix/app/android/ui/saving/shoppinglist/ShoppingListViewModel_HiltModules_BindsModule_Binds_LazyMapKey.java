package com.eldalix.app.android.ui.saving.shoppinglist;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Holds the class key name of {@link ShoppingListViewModel} used as a lazy map key.
 */
@DaggerGenerated
@IdentifierNameString
public final class ShoppingListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Fully qualified name of the view model, used as its map key. It must change in step if the
   * class is renamed or moved.
   */
  public static String lazyClassKeyName = "com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListViewModel";

  /**
   * Keeps the {@link ShoppingListViewModel} type referenced so it is not pruned.
   */
  @KeepFieldType
  static ShoppingListViewModel keepFieldType;
}
