/*
 * Immutable value holding a role code and name; equality compares both.
 */
package com.eldalix.app.android.ui.digitalmembership.model

data class MemberRole(
    val code: String,
    val name: String
)
