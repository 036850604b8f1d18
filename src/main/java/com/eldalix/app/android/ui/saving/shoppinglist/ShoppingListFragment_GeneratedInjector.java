/*
 * Declares the entry point, installed in the fragment component, through which a
 * ShoppingListFragment instance has its fields injected.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ShoppingListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ShoppingListFragment_GeneratedInjector {
  void injectShoppingListFragment(ShoppingListFragment shoppingListFragment);
}
