/*
 * Extension functions on Fragment that add child fragments to a FragmentManager (this fragment's
 * child manager unless another is passed), open ChildWebViewFragment screens, pop back stacks and
 * register a one-shot back-press handler. Each add goes into one transaction with a fade
 * transition, and most also push a back-stack entry, so a back press or a pop removes the fragment
 * again. Adds use the tag "child" unless a tag is passed, so several children can share that tag.
 * Commits are scheduled rather than run at once, so the fragment is not yet attached when these
 * functions return.
 */
package com.eldalix.app.android.util

import android.annotation.SuppressLint
import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.eldalix.app.account.presentation.ChildFragmentListener
import com.eldalix.app.android.ui.main.ChildWebViewFragment
import com.eldalix.app.android.ui.main.ChildWebViewFragment.OnChildWebViewClosedListener
import com.eldalix.app.core.logger.Logger
import dagger.hilt.android.EntryPointAccessors

/**
 * The only overload that catches a failing commit, such as the IllegalStateException that commit()
 * throws once the host state is saved; the other overloads let it propagate.
 */
@Suppress("NestedBlockDepth")
fun Fragment.openChildFragment(
    @IdRes container: Int,
    fragment: Fragment,
    fragmentManager: FragmentManager = this.childFragmentManager,
) {
    // The logger is optional: without a context the failure is swallowed silently
    val logger: Logger? = context?.applicationContext?.let { getHiltEntryPoint(it).logger() }
    try {
        fragmentManager
            .beginTransaction()
            .add(container, fragment, "child")
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .addToBackStack(null)
            .commit()
    } catch (e: Exception) {
        // The logger comes from the Hilt entry point resolved above; TAG is "FragmentExt".
        logger?.error(
            TAG,
            "Exception adding child fragment",
            e,
        )
    }
}

/**
 * Same add as above with custom animations: start plays when the fragment enters, end plays when
 * it is popped off the back stack, and 0 leaves the fragment underneath unanimated both ways.
 */
fun Fragment.openChildFragment(
    @IdRes container: Int,
    fragment: Fragment,
    fragmentManager: FragmentManager = this.childFragmentManager,
    @AnimRes start: Int,
    @AnimRes end: Int,
) {
    fragmentManager.beginTransaction()
        .setCustomAnimations(start, 0, 0, end)
        .add(container, fragment, "child")
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        .addToBackStack(null)
        .commit()
}

/**
 * Unlike the first overload, the tag can be chosen and exceptions from commit are not caught.
 */
fun Fragment.openChildFragment(
    @IdRes container: Int,
    fragment: Fragment,
    fragmentManager: FragmentManager = this.childFragmentManager,
    tag: String = "child",
) {
    fragmentManager
        .beginTransaction()
        .add(container, fragment, tag)
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        .addToBackStack(null)
        .commit()
}

/**
 * The fragment is added on top of whatever the container holds; nothing is removed. isReplace only
 * decides whether a back-stack entry named tag is pushed, and without one a back press does not
 * undo this add.
 */
@SuppressLint("CommitTransaction")
fun Fragment.replaceChildFragment(
    @IdRes containerId: Int,
    fragment: Fragment,
    isReplace: Boolean,
    tag: String? = null,
    fragmentManager: FragmentManager = childFragmentManager,
) {
    fragmentManager.beginTransaction()
        .add(containerId, fragment)
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        .apply {
            if (isReplace) {
                addToBackStack(tag)
            }
        }
        .commit()
}

@SuppressLint("CommitTransaction")
fun Fragment.startChildWebViewWithUrl(
    @IdRes container: Int,
    url: String,
    title: String = "",
    hideActionBar: Boolean = false,
    childWebViewListener: OnChildWebViewClosedListener? = null,
    fragmentManager: FragmentManager = childFragmentManager,
    isOpenInBrowser: Boolean = false,
    requiresAnalytics: Boolean = false,
): ChildWebViewFragment {
    val childWebViewFragment =
        ChildWebViewFragment.newInstance(url, title, hideActionBar, isOpenInBrowser, requiresAnalytics)
    // The fragment tells its close only to childFragmentListener, so the close listener goes there.
    childWebViewFragment.childFragmentListener =
        childWebViewListener?.let { ChildFragmentListener(it::onChildWebViewClosed) }
    // commitAllowingStateLoss does not throw after the state is saved, but the add can then be
    // lost if the activity is recreated.
    fragmentManager.beginTransaction()
        .add(container, childWebViewFragment, "child")
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        .addToBackStack(null)
        .commitAllowingStateLoss()

    // Returned so the caller can keep a handle on the new instance.
    return childWebViewFragment
}

/**
 * Passes extraData to newInstance where the other overloads pass requiresAnalytics.
 */
@SuppressLint("CommitTransaction")
fun Fragment.startChildWebViewWithUrl(
    @IdRes container: Int,
    url: String,
    title: String = "",
    hideActionBar: Boolean = false,
    childWebViewListener: OnChildWebViewClosedListener? = null,
    fragmentListener: ChildFragmentListener? = null,
    fragmentManager: FragmentManager = childFragmentManager,
    isOpenInBrowser: Boolean = false,
    extraData: String? = null,
): ChildWebViewFragment {
    val childWebViewFragment =
        ChildWebViewFragment.newInstance(url, title, hideActionBar, isOpenInBrowser, extraData)
    // The listener is set on this instance only; a fragment recreated by the framework will not
    // have it. Without a fragmentListener, the close listener is told instead.
    childWebViewFragment.childFragmentListener =
        fragmentListener ?: childWebViewListener?.let { ChildFragmentListener(it::onChildWebViewClosed) }
    val tag = "child"
    fragmentManager
        .beginTransaction()
        .add(container, childWebViewFragment, tag)
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        .addToBackStack(null)
        .commitAllowingStateLoss()

    return childWebViewFragment
}

/**
 * Same as the first overload, with a caller-chosen fragment tag so the web view can be found later
 * by findFragmentByTag.
 */
@SuppressLint("CommitTransaction")
fun Fragment.startChildWebViewWithUrl(
    @IdRes container: Int,
    url: String,
    title: String = "",
    hideActionBar: Boolean = false,
    childWebViewListener: OnChildWebViewClosedListener? = null,
    fragmentManager: FragmentManager = childFragmentManager,
    isOpenInBrowser: Boolean = false,
    requiresAnalytics: Boolean = false,
    fragmentTag: String = "child",
): ChildWebViewFragment {
    val childWebViewFragment =
        ChildWebViewFragment.newInstance(url, title, hideActionBar, isOpenInBrowser, requiresAnalytics)
    childWebViewFragment.childFragmentListener =
        childWebViewListener?.let { ChildFragmentListener(it::onChildWebViewClosed) }
    fragmentManager.beginTransaction()
        .add(container, childWebViewFragment, fragmentTag)
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        .addToBackStack(null) // Ensure this fragment is added to backstack
        .commitAllowingStateLoss()

    return childWebViewFragment
}

/**
 * Pops the activity's top-level manager, not a child manager. With name null and flag 0 only the
 * top entry goes. requireActivity throws IllegalStateException when the fragment is detached, and
 * so does the pop once the state is saved; both are caught and printed.
 */
fun Fragment.popBackStack(
    name: String? = null,
    flag: Int = 0,
) {
    try {
        requireActivity().supportFragmentManager.popBackStack(name, flag)
    } catch (e: java.lang.IllegalStateException) {
        e.printStackTrace()
    }
}

fun Fragment.popChildBackStack(
    name: String? = null,
    flag: Int = 0,
) {
    try {
        // name is used twice: as a fragment tag for the lookup and as a back-stack entry name for
        // the pop. Both paths make the same popBackStack call.
        name?.let {
            parentFragmentManager.findFragmentByTag(name)?.let {
                parentFragmentManager.popBackStack(name, flag)
                return
            }
        }
        // Uses the manager that holds this fragment, so it pops this fragment's siblings or
        // itself, not its children.
        parentFragmentManager.popBackStack(name, flag)
    } catch (e: java.lang.IllegalStateException) {
        e.printStackTrace()
    }
}

fun Fragment.setPopBackStack(
    handleBackPress: () -> Unit,
) {
    // The callback is bound to this fragment's lifecycle: it is active only while the fragment is
    // started and is removed on destroy. Each call adds one more callback.
    requireActivity().onBackPressedDispatcher.addCallback(
        this,
        object : OnBackPressedCallback(true) {
            @SuppressWarnings("NestedBlockDepth")
            override fun handleOnBackPressed() {
                // Disabled first so the handler runs once and a back press it triggers goes to the
                // next callback instead of back here.
                isEnabled = false
                handleBackPress()
            }
        },
    )
}

/**
 * Looks up the entry point on the application's Hilt component; openChildFragment takes its logger
 * from here.
 */
private fun getHiltEntryPoint(context: Context): FragmentExtEntryPoint {
    return EntryPointAccessors.fromApplication(
        context.applicationContext,
        FragmentExtEntryPoint::class.java,
    )
}

private const val TAG = "FragmentExt"
