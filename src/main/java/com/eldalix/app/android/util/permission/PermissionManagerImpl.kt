/*
 * Runs a fluent runtime-permission request against an activity or fragment. `with` binds the host
 * weakly and registers a RequestMultiplePermissions launcher, `rationale` and `request` add
 * settings, and checkPermission or checkDetailedPermission starts handlePermissionRequest. That
 * step either reports an immediate grant, shows a rationale dialog, or launches the system prompt,
 * whose answer arrives in sendResultAndCleanUp. The permission list, callbacks and host references
 * are shared across the chain and reset by cleanUp. `with` must come first, and under the Activity
 * Result API it must run before the host reaches STARTED.
 */
package com.eldalix.app.android.util.permission

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.eldalix.app.android.R
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.notification.notificationmanager.PushNotificationManager
import com.eldalix.app.pallet.dialogfonts.DialogFonts
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ActivityScoped
import java.lang.ref.WeakReference
import javax.inject.Inject
import timber.log.Timber

@ActivityScoped
class PermissionManagerImpl @Inject constructor(
    private val generalPreferences: GeneralPreferences,
    private val pushNotificationManager: PushNotificationManager,
    @ApplicationContext val context: Context
) : PermissionManager, PermissionManagerRetriever, PermissionRequest {

    /**
     * Once the host is collected, get() returns null, so launcher registration and rationale
     * checks see no host.
     */
    private var activityRef: WeakReference<FragmentActivity>? = null
    private var fragmentRef: WeakReference<Fragment>? = null
    private var permissionCheck: ActivityResultLauncher<Array<String>>? = null

    private var permissionRationale: PermissionRationale? = null
    /**
     * Accumulates across `request` calls until cleanUp; duplicates are kept.
     */
    private val checkPermissions = mutableListOf<Permission>()
    /**
     * No-op defaults let both callbacks be invoked whichever check method was used.
     */
    private var callback: (Boolean) -> Unit = { }
    private var detailedCallback: (Map<Permission, Boolean>) -> Unit = { }

    override fun with(activity: FragmentActivity): PermissionManagerRetriever {
        // Clearing the other reference keeps getViewContext and the rationale checks on this
        // activity only.
        fragmentRef = null
        activityRef = WeakReference(activity)
        permissionCheck = checkFragmentActivityPermissions()
        return this
    }

    override fun with(fragment: Fragment): PermissionManagerRetriever {
        activityRef = null
        fragmentRef = WeakReference(fragment)
        permissionCheck = checkFragmentPermissions()
        return this
    }

    /**
     * A null argument keeps the earlier rationale, and cleanUp never clears it, so it carries over
     * to later requests.
     */
    override fun rationale(permissionRationale: PermissionRationale?): PermissionManagerRetriever {
        permissionRationale?.let {
            this.permissionRationale = it
        }
        return this
    }

    override fun request(vararg permission: Permission): PermissionRequest {
        checkPermissions.addAll(permission)
        return this
    }

    override fun checkPermission(callback: (Boolean) -> Unit) {
        this.callback = callback
        handlePermissionRequest()
    }

    override fun checkDetailedPermission(callback: (Map<Permission, Boolean>) -> Unit) {
        detailedCallback = callback
        handlePermissionRequest()
    }

    /**
     * On the rationale branch, displayRationale ends in cleanUp, which resets both callbacks, so
     * the caller gets no result on that path.
     */
    private fun handlePermissionRequest() {
        when {
            areAllPermissionsGranted(checkPermissions) -> sendPositiveResult()
            shouldShowPermissionRationale(checkPermissions) -> {
                setPermissionRationaleNotified(checkPermissions, true)
                displayRationale()
            }
            else -> requestPermissions()
        }
    }

    /**
     * `!!` throws if no host was bound by `with`; get() may still yield null.
     */
    private fun requireActivity() = activityRef!!.get()
    private fun requireFragment() = fragmentRef!!.get()
    /**
     * Falls back to the injected application context when neither host is still alive.
     */
    private fun getViewContext(): Context {
        return activityRef?.get() ?: fragmentRef?.get()?.requireContext() ?: context
    }

    /**
     * Flattens every Permission's strings, for example two Permissions with two and one strings
     * give a three-element array.
     */
    private fun getPermissionList(): Array<String> {
        val permissionList = mutableListOf<String>()
        checkPermissions.forEach {
            permissionList.addAll(it.permissions)
        }
        return permissionList.toTypedArray()
    }

    private fun checkFragmentActivityPermissions() =
        requireActivity()?.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { sendResultAndCleanUp(it) }

    private fun checkFragmentPermissions() =
        requireFragment()?.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { sendResultAndCleanUp(it) }

    private fun requestPermissions() {
        try {
            // With a null launcher, nothing launches and no callback fires.
            permissionCheck?.launch(getPermissionList())
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * With an empty request list, the map stays empty, and sendResultAndCleanUp still treats it as
     * granted.
     */
    private fun sendPositiveResult() {
        val result = mutableMapOf<String, Boolean>()
        getPermissionList().forEach {
            result[it] = true
        }
        sendResultAndCleanUp(result)
    }

    private fun sendResultAndCleanUp(result: Map<String, Boolean>) {
        // An empty result map counts as full grant only for an empty request list; a cancelled
        // system prompt also delivers one.
        val isAllGranted = (result.isNotEmpty() || getPermissionList().isEmpty()) && result.values.all { it }
        // A denial is only reported while a rationale could still be shown
        if (isAllGranted || shouldShowPermissionRationale(checkPermissions)) {
            callback(isAllGranted)
            // Permission.from maps each string back. When several strings belong to one
            // Permission, they collapse into one key, and the last value wins.
            detailedCallback(result.mapKeys { getPermission(it.key) })
        }
        // Runs even when no callback fired, so every chain ends with a fresh list and unbound
        // hosts.
        cleanUp()
    }

    /**
     * The launcher and rationale survive, so a later chain can reuse them.
     */
    private fun cleanUp() {
        checkPermissions.clear()
        callback = { }
        detailedCallback = { }
        fragmentRef = null
        activityRef = null
    }

    private fun getPermission(permission: String): Permission {
        return Permission.from(permission)
    }

    /**
     * Returns true as soon as any permission asks for a rationale; an empty list never does.
     */
    private fun shouldShowPermissionRationale(list: List<Permission>): Boolean {
        if (list.isEmpty()) {
            return false
        }
        list.forEach {
            if (it.shouldShowPermissionRationale(
                    activityRef?.get(),
                    fragmentRef?.get(),
                    generalPreferences,
                    pushNotificationManager
                )
            ) {
                return true
            }
        }
        return false
    }

    private fun setPermissionRationaleNotified(list: List<Permission>, state: Boolean) {
        list.forEach {
            it.setPermissionRationaleNotified(generalPreferences, state)
        }
    }

    /**
     * An empty list counts as granted, so an empty request succeeds immediately.
     */
    private fun areAllPermissionsGranted(list: List<Permission>): Boolean {
        if (list.isEmpty()) {
            return true
        }
        list.forEach {
            // Every permission must pass; the first refusal returns false.
            if (!it.hasPermission(getViewContext(), generalPreferences, pushNotificationManager)) {
                return false
            }
        }
        return true
    }

    /**
     * The buttons only notify the listener; neither one launches the system prompt from here.
     */
    private fun displayRationale() {
        val dialogFonts = DialogFonts(getViewContext())
        val message = permissionRationale?.message?.let { ContextCompat.getString(getViewContext(), it) } ?:
            ContextCompat.getString(getViewContext(), R.string.default_rationale_message)
        dialogFonts.getAlertDialog(message = message)
            .setTitle(permissionRationale?.title ?: R.string.default_rationale_title)
            .setCancelable(permissionRationale?.cancelable ?: false)
            .setPositiveButton(permissionRationale?.positiveButtonText ?: R.string.default_rationale_positive_button_text) { _, _ ->
                permissionRationale?.buttonClickListener?.onPositiveButtonClicked()
            }.apply {
                // A negative button appears only when the rationale supplies its text.
                permissionRationale?.negativeButtonText?.let {
                    setNegativeButton(it) { _, _ ->
                        permissionRationale?.buttonClickListener?.onNegativeButtonClicked()
                    }
                }
            }.show()
        cleanUp()
    }
}
