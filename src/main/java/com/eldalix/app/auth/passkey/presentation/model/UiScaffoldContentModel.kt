/*
 * Sealed base for the screen content models, so a when over its subclasses can be exhaustive.
 */
package com.eldalix.app.auth.passkey.presentation.model

sealed class UiScaffoldContentModel()
