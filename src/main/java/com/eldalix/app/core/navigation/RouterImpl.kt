/*
 * Implements Router as a stateless singleton over Activity, ActivityResultRegistry and
 * FragmentManager calls. The pop and replace operations check isStateSaved first and skip the work
 * once state is saved, while addFragment and removeFragment commit without that check. Bundles are
 * set as intent extras or fragment arguments before the start or commit, and results come back
 * through a request code or a one-shot launcher registered per call.
 */
package com.eldalix.app.core.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RouterImpl @Inject constructor() : Router {

    override fun popBackStack(
        fragmentManager: FragmentManager,
        immediate: Boolean,
    ) {
        // Once state is saved, FragmentManager throws IllegalStateException on pops, so the call
        // does nothing instead.
        if (fragmentManager.isStateSaved)
            return

        if (immediate)
            fragmentManager.popBackStackImmediate()
        else
            fragmentManager.popBackStack()
    }

    override fun popBackStack(
        fragmentManager: FragmentManager,
        immediate: Boolean,
        name: String?,
        flags: Int
    ) {
        // An IllegalStateException from the pop is printed rather than rethrown, so callers get no
        // signal that it failed.
        try {
            name?.let { backStackName ->
                fragmentManager.findFragmentByTag(backStackName)?.let {
                    popStack(fragmentManager, immediate, backStackName, flags)
                } ?: popStack(fragmentManager, immediate, name, flags)
            } ?: popStack(fragmentManager, immediate, name, flags)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    private fun popStack(
        manager: FragmentManager,
        immediate: Boolean,
        name: String?,
        flags: Int
    ) {
        if (manager.isStateSaved)
            return

        // An immediate pop runs synchronously, otherwise the pop is queued. A flags value of
        // POP_BACK_STACK_INCLUSIVE also pops the entry named by name.
        if (immediate)
            manager.popBackStackImmediate(name, flags)
        else
            manager.popBackStack(name, flags)
    }

    override fun addFragment(
        fragmentManager: FragmentManager,
        destinationFragment: Fragment,
        containerId: Int?,
        bundle: Bundle?,
        tag: String?,
        allowStateLoss: Boolean,
        addToBackStack: Boolean,
    ) {
        // Only IllegalArgumentException is caught and logged, so commit() after state is saved
        // still throws IllegalStateException to the caller.
        try {
            fragmentManager.beginTransaction().apply {
                bundle?.let {
                    destinationFragment.arguments = bundle
                }
                // With no container, the fragment is added without a view and can only be found by
                // its tag.
                if (containerId == null) {
                    add(destinationFragment, tag)
                } else {
                    add(containerId, destinationFragment, tag)
                }

                if (addToBackStack) {
                    // The tag doubles as the back stack entry name, which the named popBackStack
                    // can later target.
                    addToBackStack(tag)
                }

                // commitAllowingStateLoss avoids the exception after state is saved, but the
                // transaction can be lost if the activity is later restored.
                if (allowStateLoss) {
                    commitAllowingStateLoss()
                } else {
                    commit()
                }
            }
        } catch (e: IllegalArgumentException) {
            Log.e("RouterImpl", "IllegalArgumentException for OpinionLabFragment: $e")
        }
    }

    override fun <T> navigateActivity(
        activity: Activity,
        destinationActivity: Class<T>,
        finishAfter: Boolean,
        bundle: Bundle?
    ) {
        Intent(activity, destinationActivity).apply {
            bundle?.let {
                putExtras(bundle)
            }
            activity.startActivity(this)
            // finish() comes after startActivity, so the new screen takes the caller's place.
            if (finishAfter) {
                activity.finish()
            }
        }
    }

    override fun <T> navigateActivityForResult(
        activity: Activity,
        destinationActivity: Class<T>,
        requestCode: Int,
        bundle: Bundle?
    ) {
        Intent(activity, destinationActivity).apply {
            bundle?.let {
                putExtras(bundle)
            }
            activity.startActivityForResult(this, requestCode)
        }
    }

    override fun <T> registerActivityForResult(
        fragmentActivity: FragmentActivity,
        destinationActivity: Class<T>,
        bundle: Bundle?,
        activityResult: (ActivityResult) -> Unit
    ) {
        Intent(fragmentActivity, destinationActivity).apply {
            bundle?.let {
                putExtras(bundle)
            }
            // Registering on the registry without a lifecycle owner is allowed at any point.
            // Each call registers a new launcher, which is released once its result arrives.
            lateinit var launcher: ActivityResultLauncher<Intent>
            // A random key per call keeps registrations from colliding, and lateinit lets the
            // callback refer to its own launcher.
            launcher = fragmentActivity.activityResultRegistry.register(
                "RouterImpl#" + UUID.randomUUID(),
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                launcher.unregister()
                activityResult(result)
            }
            launcher.launch(this)
        }
    }

    override fun removeFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        // The removal goes on the back stack without a name, so a back press brings the fragment
        // back, and there is no state-saved check here.
        fragmentManager.beginTransaction().remove(fragment).addToBackStack(null).commit()
    }

    override fun replaceFragment(
        fragmentManager: FragmentManager,
        destinationFragment: Fragment,
        containerId: Int,
        bundle: Bundle?,
        tag: String?,
        allowStateLoss: Boolean,
        addToBackStack: Boolean
    ) {
        // Because of this early return, commitAllowingStateLoss below is only reached while state
        // is not yet saved.
        if (fragmentManager.isStateSaved) {
            return
        }

        fragmentManager.beginTransaction().apply {
            bundle?.let {
                destinationFragment.arguments = bundle
            }
            // replace removes every fragment currently in containerId before adding the
            // destination.
            replace(containerId, destinationFragment, tag)

            if (addToBackStack) {
                addToBackStack(tag)
            }

            if (allowStateLoss) {
                commitAllowingStateLoss()
            } else {
                commit()
            }
        }
    }
}
