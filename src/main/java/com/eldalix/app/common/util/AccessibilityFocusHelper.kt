/*
 * Compose elements get a focus Modifier from getFocusModifier, which stores their FocusRequester
 * in a per-fragment list keyed by the fragment's hashCode and attaches an observer to the
 * fragment's view lifecycle. That observer drives the rest: on resume the root view is made
 * important for accessibility and the first stored requester takes focus, on pause every stored
 * requester frees focus, and on destroy the list is dropped. The other functions act directly on
 * plain Views, switching their importantForAccessibility mode and moving input focus between them.
 */
package com.eldalix.app.common.util

import android.util.Log
import android.view.View
import android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO
import android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
import android.view.View.IMPORTANT_FOR_ACCESSIBILITY_YES
import androidx.compose.foundation.focusable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Helper that keeps the [FocusRequester]s of the compose views of each [Fragment].
 * The first registered view gets focus when the fragment is resumed, and all of them
 * are freed when it is paused. This class manages a map of [Fragment] to its children's
 * [FocusRequester].
 */
object AccessibilityFocusHelper {
    /**
     * Lists keep registration order, and that order matters because only the first requester of a
     * fragment is focused on resume.
     */
    private val focusRequesters = mutableMapOf<Int, MutableList<FocusRequester>>()
    private const val TAG = "AccessibilityFocusHelper"

    /**
     * Registration reads the fragment's viewLifecycleOwner, which Fragment throws on when its view
     * does not exist, so call this only while the view is alive.
     */
    fun getFocusModifier(
        fragment: Fragment,
        focusRequester: FocusRequester,
    ): Modifier {
        registerFocusRequester(
            fragment,
            focusRequester,
        )
        return Modifier
            .focusRequester(focusRequester)
            .focusable()
    }

    private fun registerFocusRequester(
        fragment: Fragment,
        focusRequester: FocusRequester,
    ) {
        val fragmentId = fragment.hashCode()
        val fragmentList =
            focusRequesters.getOrPut(fragmentId) { mutableListOf() }
        fragmentList.add(focusRequester)
        // Each call adds its own observer to the view lifecycle, not the fragment lifecycle, so
        // these hooks end when the view is destroyed even if the fragment survives. With three
        // registered requesters, onResume runs registerFocus three times on the same first
        // requester.
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                registerFocus(fragment)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                clearFocus(fragment)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

            // Dropping the list means a later view of the same fragment starts empty, and the
            // observer then detaches itself from the lifecycle.
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                unregisterFocus(fragment)
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    /**
     * requireView throws if the fragment has no view. A fragment with no registered requesters
     * only gets the accessibility change.
     */
    fun registerFocus(fragment: Fragment) {
        fragment.requireView().importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        focusRequesters
            .getOrDefault(fragment.hashCode(), mutableListOf()).firstOrNull()?.run {
                // requestFocus throws IllegalStateException while the requester is not yet
                // attached to a composable, and that case is logged instead of crashing.
                try {
                    this.requestFocus()
                } catch (illegalStateException: IllegalStateException) {
                    Log.e(TAG, "FocusRequester not initialized", illegalStateException)
                }
            }
    }

    fun clearFocus(fragment: Fragment) {
        focusRequesters
            .getOrDefault(fragment.hashCode(), mutableListOf())
            .forEach {
                try {
                    // The shared FocusRequester.Default instance is skipped. The root view's
                    // importance that registerFocus set is left unchanged.
                    if (it != FocusRequester.Default) {
                        it.freeFocus()
                    }
                } catch (illegalStateException: IllegalStateException) {
                    Log.e(TAG, "FocusRequester not initialized", illegalStateException)
                }
            }
    }

    /**
     * Removing an absent key does nothing.
     */
    fun unregisterFocus(fragment: Fragment) {
        focusRequesters.remove(fragment.hashCode())
    }

    fun moveAccessibilityFocus(
        from: View,
        to: View,
    ) {
        // This hides from, together with its whole subtree, from accessibility services before its
        // focus is dropped.
        from.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        from.clearFocus()

        to.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        // Only this second assignment stays, so to itself is not important for accessibility but,
        // unlike from, its descendants stay visible.
        to.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        // In touch mode a View accepts requestFocus only when it is focusable in touch mode, so
        // this is set before the request.
        to.isFocusableInTouchMode = true
        to.clearFocus()
        to.requestFocus()
    }

    /**
     * @param [view] element of type [View]
     * @param [accessibilityNeeded] if true, view will be important for accessibility else no.
     */
    fun updateAccessibility(
        view: View?,
        accessibilityNeeded: Boolean,
    ) {
        // A null view leaves everything unchanged. With false, the descendants are hidden as well
        // as the view.
        if (accessibilityNeeded) {
            view?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        } else {
            view?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }
    }

    /**
     * Unlike updateAccessibility(view, false), only this view is excluded and its descendants stay
     * reachable.
     */
    fun updateAccessibilityForNoImportance(view: View?) {
        view?.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /** True when none of the views holds the screen reader's focus. */
    fun noOtherAccessibilityFocus(views: List<View?>): Boolean = views.none { it?.isAccessibilityFocused == true }
}
