/*
 * Entry point interface installed in the fragment component. Calling injectShoppingContextFragment
 * on that component fills the injected fields of the given ShoppingContextFragment.
 */
package com.eldalix.app.android.ui.shoppingcontext;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ShoppingContextFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ShoppingContextFragment_GeneratedInjector {
  void injectShoppingContextFragment(ShoppingContextFragment shoppingContextFragment);
}
