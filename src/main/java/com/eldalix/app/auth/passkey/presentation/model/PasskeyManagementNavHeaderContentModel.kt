/*
 * Wraps the passkey management navigation header text as one immutable value.
 */
package com.eldalix.app.auth.passkey.presentation.model

data class PasskeyManagementNavHeaderContentModel(val navHeader: String)
