/*
 * Two-state value naming whether the keyboard is opened or closed.
 */
package com.eldalix.app.warehouse.presentation.component

enum class KeyboardVisibility {
    Opened,
    Closed
}
