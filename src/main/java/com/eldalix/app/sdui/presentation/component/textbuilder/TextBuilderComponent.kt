/*
 * Lays out a server-driven group of text sections in a wrapping grid, with each cell drawn by
 * TextBuilderItemComponent. The number of cells per row comes from the section type's
 * getNumOfRows, which depends on whether the viewport counts as landscape or larger; it falls back
 * to one. Before each cell is drawn, the group-level section config is copied onto the child
 * model, and the shared click-event flow is passed down to every item.
 */
package com.eldalix.app.sdui.presentation.component.textbuilder

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.textbuilder.TextBuilderComponentModel
import com.eldalix.app.sdui.presentation.model.textsection.SelectTextType
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionType
import com.eldalix.app.sdui.presentation.model.textsection.getNumOfRows
import com.eldalix.app.sdui.util.isLandscapeOrLargerViewport
import com.eldalix.app.ui.theme.dp_16
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun TextBuilderComponent(
    modifier: Modifier = Modifier,
    data: TextBuilderComponentModel,
    flow: MutableStateFlow<OnUiClickEvent>? = null,
    isVisible: Boolean = false,
) {
    val configuration = LocalConfiguration.current
    // Wrapped in updated state so the derivedStateOf below, keyed only on data, reads the current
    // orientation rather than the one captured on first composition.
    val isLandscapeState = rememberUpdatedState(isLandscapeOrLargerViewport(configuration))
    // This is rebuilt only when data changes, while derivedStateOf re-reads the orientation state,
    // so a rotation updates the count without a new remember key. With no config or no section
    // type, each row holds a single cell.
    val numOfRows = remember(data) {
        derivedStateOf {
            data.textSectionConfig?.textSectionType?.let { it.getNumOfRows(isLandscapeState.value) } ?: 1
        }
    }
    val multipleTextSectionGroup = data.multipleTextSectionGroup
    val allTextSectionNone =
        multipleTextSectionGroup?.all { it.textSectionContent?.firstOrNull()?.selectTextType == SelectTextType.None }
            ?: false

    // The base cell width splits the screen into one more share than the row count. For example,
    // 360dp with 2 cells per row gives 120dp.
    val itemWidth = configuration.screenWidthDp.dp / (numOfRows.value + 1)
    // This is evaluated once per data instance, so later changes made inside the same config
    // object are not picked up here.
    val isSeeMoreEnabled = remember(data) {
        data.textSectionConfig?.run {
            seeMoreSeeLessCapability ?: false && textSectionType == TextSectionType.FULL
        } ?: false
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        FlowRow(
            modifier = Modifier
                .focusGroup()
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(dp_16),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            maxItemsInEachRow = numOfRows.value,
        ) {
            data.multipleTextSectionGroup?.forEach { textSection ->
                //Passing TextSectionConfig for configuration of TextSections at a GroupLevel
                textSection.textSectionConfig = data.textSectionConfig

                Box(
                    modifier = Modifier
                        .width(itemWidth)
                        .weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The whole group model goes along with the section so the item can reach
                    // group-level fields. The remembered see-more flag is passed as its expanded
                    // state.
                    TextBuilderItemComponent(
                        textBuilderComponentModel = data,
                        data = textSection,
                        flow = flow,
                        isExpanded = isSeeMoreEnabled,
                    )
                }
            }
        }
    }
}
