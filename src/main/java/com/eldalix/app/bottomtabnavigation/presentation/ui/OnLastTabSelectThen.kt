/*
 * Adapts a plain lambda to the OnLastTabSelect interface; invoking it just runs that lambda.
 */
package com.eldalix.app.bottomtabnavigation.presentation.ui

import com.eldalix.app.ui.util.a11y.OnLastTabSelect

class OnLastTabSelectThen(private val onLastTabSelect: () -> Unit) : OnLastTabSelect {
    override operator fun invoke() {
        onLastTabSelect()
    }
}
