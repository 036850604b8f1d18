/*
 * Draws the markdown text of every server-driven item inside a single lazy list item and skips
 * every component type other than MarkdownTextComponentModel. The class is the item content
 * itself, a composable LazyItemScope.() -> Unit, so Compose calls invoke with only the scope and
 * no index. UI click events from the markdown are written into onUiClickEventState for the caller
 * to collect.
 */
package com.eldalix.app.productlisting.presentation.component.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentItemModel
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.markdown.MarkdownTextComponentModel
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.ui.theme.dp_16
import kotlinx.coroutines.flow.MutableStateFlow

internal class SearchScreenMarkdownItems(
    private val items: List<ScreenSdUiComponentItemModel>,
    private val onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
) : @Composable
    LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // All items and all their types are walked in list order, so items [[Markdown, X],
        // [Markdown]] produce two markdown blocks, one after the other.
        items.forEach { screenSdUiComponentItemModel: ScreenSdUiComponentItemModel ->
            screenSdUiComponentItemModel.sdUiComponentTypes.forEach {
                // Inside onUiClickEvent, the inner it is the emitted event, not this model.
                // Assigning it to the StateFlow value replaces the previous event, and an event
                // equal to the current value is not emitted again to collectors.
                when (it) {
                    is MarkdownTextComponentModel -> {
                        // Each markdown model gets its own Column with dp_16 padding on every
                        // side.
                        Column(
                            modifier = Modifier
                                .padding(dp_16),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Markdown text and all heading levels are drawn in black
                            MarkdownTextComponent(
                                text = it.text,
                                isSelectable = false,
                                textColor = Color.Black,
                                h1Color = Color.Black,
                                h2Color = Color.Black,
                                h3Color = Color.Black,
                                h4Color = Color.Black,
                                h5Color = Color.Black,
                                h6Color = Color.Black,
                                onLinkClick = {},
                                onUiClickEvent = {
                                    onUiClickEventState.value = it
                                },
                            )
                        }
                    }
                    else -> { /* no component */ }
                }
            }
        }
    }
}
