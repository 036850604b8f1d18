/*
 * Chooses a ViewModel factory for a lazily resolved store owner: the owner's own default factory
 * if it offers one, otherwise the fragment's default factory. Reading the lazy value may resolve
 * the owner here.
 */
package com.eldalix.app.android.categorylanding

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStoreOwner

public class OwnerFactory15(
  private val fragment: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<Factory> {
  public override fun invoke(): Factory {
    val owner: ViewModelStoreOwner = ownerDelegate.value
    return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?:
        fragment.defaultViewModelProviderFactory
  }
}
