/*
 * Supplies the list of permissions that the onboarding flow checks.
 */
package com.eldalix.app.android.ui.onboarding

import com.eldalix.app.android.util.permission.Permission

interface PermissionProvider {
    val permissions: List<Permission>
}
