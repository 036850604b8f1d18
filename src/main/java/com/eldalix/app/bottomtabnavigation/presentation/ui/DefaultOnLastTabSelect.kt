package com.eldalix.app.bottomtabnavigation.presentation.ui

import com.eldalix.app.ui.util.a11y.OnLastTabSelect

/**
 * Default no-op implementation of [OnLastTabSelect].
 *
 * Invoking this function performs no action.
 */
class DefaultOnLastTabSelect : OnLastTabSelect {

    /**
     * Invoked when the last tab is selected.
     *
     * This implementation provides no behavior.
     */
    override fun invoke() {
        /* default no-op */
    }
}
