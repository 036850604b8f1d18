/*
 * Selects the ViewModelProvider.Factory that creates the view model: the owner's default factory
 * if it exposes one, otherwise the fragment's.
 */
package com.eldalix.app.android.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class MainWebViewFragmentSpecialInlinedViewModelsDefault35(private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
  /**
   * Taking ownerDelegate.value resolves the Lazy owner; owners that are not
   * HasDefaultViewModelProviderFactory become null, and the elvis then uses the fragment's default
   * factory.
   */
  override fun invoke(): ViewModelProvider.Factory {
    val owner = ownerDelegate.value
    return when (owner) {
          is HasDefaultViewModelProviderFactory -> owner.defaultViewModelProviderFactory
          else -> null
        } ?: fragment.defaultViewModelProviderFactory
  }
}
