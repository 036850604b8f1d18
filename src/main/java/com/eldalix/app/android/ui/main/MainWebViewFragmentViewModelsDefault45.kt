package com.eldalix.app.android.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies the [ViewModelProvider.Factory] for a fragment view model: the owner's default
 * factory when the owner provides one, otherwise the fragment's default factory.
 */
public class MainWebViewFragmentViewModelsDefault45(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
  /**
   * Runs each time the factory is requested. Owners that expose a default factory supply their
   * own; any other owner falls back to the fragment's factory.
   */
  override fun invoke(): ViewModelProvider.Factory  {
    // The first read of value resolves the lazy owner, and later reads reuse that same owner.
    val owner = ownerDelegate.value
    val result: ViewModelProvider.Factory
        = if (owner is HasDefaultViewModelProviderFactory)
          owner.defaultViewModelProviderFactory
        else fragment.defaultViewModelProviderFactory
    return result
  }
}
