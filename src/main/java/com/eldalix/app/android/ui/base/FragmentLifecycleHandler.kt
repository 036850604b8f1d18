/*
 * Fragment lifecycle listener that adds context to Crashlytics reports: each paused fragment's
 * class name goes into the breadcrumb log, and the latest resumed fragment from the app's own
 * package is stored as a custom key. Failures are caught and written to Logcat, so a Crashlytics
 * error does not propagate into fragment lifecycle dispatch.
 */
package com.eldalix.app.android.ui.base

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FragmentLifecycleHandler @Inject constructor(
    private val crashlytics: FirebaseCrashlytics
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        super.onFragmentPaused(fm, f)
        try {
            val className = f.javaClass.name
            crashlytics.log("Paused fragment: $className")
        } catch (e: Exception) {
            Log.e(TAG, "Crashlytics log failed: ", e)
        }
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        try {
            val className = f.javaClass.name
            // Only the app's own fragments update the key, so a library fragment resuming on top
            // leaves the previous app fragment recorded; each write overwrites the key, keeping
            // just the most recent.
            if (className.startsWith("com.eldalix.app.android")) {
                crashlytics.setCustomKey("current_fragment", className)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Crashlytics setCustomKey failed: ", e)
        }
    }

    companion object {
        private const val TAG = "FragmentEvent"
    }
}
