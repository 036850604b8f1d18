/*
 * Handles the back button for a tab fragment through its own OnBackPressedCallback. The callback
 * is registered with the activity dispatcher once the view exists or the fragment is shown, and
 * removed when it is hidden or destroyed. A press disables the callback and then re-dispatches, so
 * the next handler receives it; onResume turns the callback back on. Subclasses may override the
 * back methods or use the helpers to pop child or parent stacks.
 */
package com.eldalix.app.ui.base

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
open class TabFragment : Hilt_TabFragment() {
    private var backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        }

    private fun disable(callback: OnBackPressedCallback) {
        callback.isEnabled = false
    }

    private fun enable(callback: OnBackPressedCallback) {
        callback.isEnabled = true
    }

    /**
     * Pops the whole child back stack, because a null name with POP_BACK_STACK_INCLUSIVE removes
     * every entry, but only when a child tagged WEB_VIEW_CHILD_TAG exists. It returns false
     * without popping once state is saved, since a pop at that point would throw.
     */
    protected fun closeChildWebViewFragment(): Boolean {
        if (!isAdded || childFragmentManager.isStateSaved) {
            return false
        }
        childFragmentManager.findFragmentByTag(WEB_VIEW_CHILD_TAG) ?: return false
        childFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        return true
    }

    /**
     * Disabling the callback before calling onBackPressed keeps the dispatcher from routing the
     * same press straight back here, which would loop.
     */
    open fun handleBackPress() {
        if (backPressedCallback.isEnabled && isAdded) {
            disable(backPressedCallback)
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    open fun handleBackPressed() {
        // These guards mirror the preconditions of the pop; an IllegalStateException that still
        // gets past them is only printed.
        if (isAdded && !parentFragmentManager.isStateSaved && !parentFragmentManager.isDestroyed) {
            try {
                parentFragmentManager.popBackStackImmediate()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        // The callback is added without a lifecycle owner, so it is removed from the dispatcher
        // here, and presses no longer reach this destroyed fragment.
        removeBackPressedCallback()
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            removeBackPressedCallback()
        } else {
            registerBackPressedCallback()
        }
    }

    override fun onResume() {
        super.onResume()
        enable(backPressedCallback)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        registerBackPressedCallback()
    }

    protected fun registerBackPressedCallback() {
        if (isAdded) {
            requireActivity()
                .onBackPressedDispatcher
                .addCallback(backPressedCallback)
        }
    }

    protected fun removeBackPressedCallback() {
        backPressedCallback.remove()
    }

    companion object {
        const val WEB_VIEW_CHILD_TAG = "child"

    }
}
