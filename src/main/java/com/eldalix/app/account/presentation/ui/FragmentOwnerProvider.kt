/*
 * Returns a lambda that yields the receiving fragment itself each time it runs.
 */
package com.eldalix.app.account.presentation.ui

import androidx.fragment.app.Fragment

private val Fragment.fragmentOwnerProvider: () -> Fragment
    get() = { this }
