/*
 * Picks the ViewModel factory for a lazily resolved owner, falling back to the fragment's own
 * default factory when the owner offers none.
 */
package com.eldalix.app.android.productlisting

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy
import kotlin.jvm.functions.Function0

internal class ViewModelsFactory5(
  private val fragment: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    val owner = ownerDelegate.value
    // Owners lacking HasDefaultViewModelProviderFactory, such as a bare ViewModelStoreOwner, get
    // the fragment's factory instead.
    val factory = if (owner is HasDefaultViewModelProviderFactory) {
      owner.defaultViewModelProviderFactory
    } else {
      fragment.defaultViewModelProviderFactory
    }
    return factory ?: fragment.defaultViewModelProviderFactory
  }
}
