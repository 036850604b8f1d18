/*
 * Pops the helper's fragment off the back stack through the popBackStack extension.
 */
package com.eldalix.app.android.ui.main

import com.eldalix.app.android.util.popBackStack

fun WebViewFragmentHelper.popBackStackAfterInsert() {
    fragment.popBackStack()
}
