/*
 * Keeps one reusable semantics block that gives a composable the Button role for accessibility
 * services.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

private val ButtonRoleSemantics: (SemanticsPropertyReceiver.() -> Unit) = { role = Role.Button }
