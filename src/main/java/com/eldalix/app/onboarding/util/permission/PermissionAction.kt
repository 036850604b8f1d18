/*
 * Models the three outcomes a permission request can report: granted, denied or cancelled.
 */
package com.eldalix.app.onboarding.util.permission

sealed class PermissionAction {
    object OnPermissionGranted : PermissionAction()
    object OnPermissionDenied : PermissionAction()
    object OnPermissionCancelled : PermissionAction()
}
