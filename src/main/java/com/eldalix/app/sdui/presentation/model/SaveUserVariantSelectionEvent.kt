/*
 * Click event that carries the chosen parent and child variants as string pairs.
 */
package com.eldalix.app.sdui.presentation.model

class SaveUserVariantSelectionEvent(
    val parentVariant: Pair<String, String>,
    val childVariant: Pair<String, String>
) : OnUiClickEvent
