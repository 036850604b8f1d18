/*
 * Base fragment for child screens that sends both the system back press and the toolbar up arrow
 * through one overridable handleBackPress, which pops the parent fragment manager's back stack.
 * onViewCreated registers a back callback tied to the view lifecycle and keeps it in a field so
 * onDestroy can disable and detach it. Subclasses can also clear the whole back stack or show and
 * hide the host activity's action bar.
 */
package com.eldalix.app.android.ui.base

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.eldalix.app.android.R
import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.ui.customview.CostcoToolbar
import com.raizlabs.fragments.ActionBarDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
open class BaseChildFragment : Hilt_BaseChildFragment() {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private var onBackPressedCallback: OnBackPressedCallback? = null

    open fun closeThisFragment() {
        try {
            // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry on the parent fragment
            // manager's back stack, not just this fragment; an IllegalStateException, such as one
            // raised after state is saved, is logged instead of crashing.
            parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } catch (e: IllegalStateException) {
            Timber.tag(TAG).e("Error showing the biometrics prompt")
        }
    }

    open fun handleBackPress() {
        // Popping after onSaveInstanceState would throw, so the pop is attempted only while
        // attached and before state is saved; otherwise the press is logged and dropped.
        if (isAdded && !parentFragmentManager.isStateSaved) {
            try {
                lifecycleScope.launch {
                    parentFragmentManager.popBackStack()
                }
            } catch (e: IllegalStateException) {
                Timber.tag(TAG).e("Error during back press: ${e.message}")
            }
        } else {
            Timber.tag(TAG).w("Cannot perform back press action after onSaveInstanceState")
        }
    }

    override fun onDestroy() {
        // Disables and detaches the stored callback so the activity's dispatcher stops sending
        // back presses to this fragment; it is null if no view was ever created.
        onBackPressedCallback?.isEnabled = false
        onBackPressedCallback?.remove()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Add the OnBackPressedCallback
        setBackPressedCallback()
    }

    /**
     * Registered with the view lifecycle owner, so the callback is removed when the view is
     * destroyed.
     */
    open fun setBackPressedCallback(){
        // Keep track of the callback in a member variable
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            // The callback is enabled from creation, so every back press while this view exists is
            // consumed here and handed to handleBackPress.
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        }

        // Add the callback for handling back navigation
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback!!)
    }

    /**
     * Makes the toolbar's navigation arrow behave like the system back button by sending both to
     * handleBackPress.
     */
    protected fun setToolbarBackArrow(toolbar: CostcoToolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_action_back)
        toolbar.setNavigationOnClickListener{
            handleBackPress()
        }
        // Navigate up
        toolbar.setNavigationContentDescription(R.string.Navigate_Up)
    }

    protected open fun showActionBar(show: Boolean) {
        // Does nothing when detached or when the host activity does not implement
        // ActionBarDelegate.
        if (activity != null && activity is ActionBarDelegate) {
            if (show) {
                (activity as ActionBarDelegate).showActionBar()
            } else {
                (activity as ActionBarDelegate).hideActionBar()
            }
        }
    }

    companion object {
        private val TAG = BaseChildFragment::class.java.simpleName
    }
}
