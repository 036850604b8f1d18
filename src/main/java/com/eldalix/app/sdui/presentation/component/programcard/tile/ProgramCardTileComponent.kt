/*
 * Renders a program card as a focus group of clickable tiles whose per-line count comes from the
 * card config and the current configuration. Each tile shares two height states with
 * TileBlockComponent: one header height for the whole card and one footer height per chunk of
 * tiles. The header, footer and overlay composables receive these states, and both reset to their
 * defaults on every portrait/landscape flip. A tap goes to handleProgramCardClick along with the
 * tile's dialog flag. Inline links in a header or footer instead send a copy of the model carrying
 * the tapped URI to onUiClickHandler.
 */
package com.eldalix.app.sdui.presentation.component.programcard.tile

import android.content.Intent
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import com.eldalix.app.common.util.toPixels
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.TileBlock
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.programcard.ProgramCardComponentModel
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.sdui.util.getNumberOfRowsForProgramCard

@Composable
fun ProgramCardTileComponent(
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit,
    model: ProgramCardComponentModel?
) {
    val configuration = LocalConfiguration.current
    // Held as state so the LaunchedEffects keyed on it below restart, and reset measured heights,
    // when portrait and landscape swap.
    val isConfigurationVertical = remember { mutableStateOf(configuration.orientation == ORIENTATION_PORTRAIT) }

    // Restarts whenever the configuration object changes and copies each orientation read by
    // snapshotFlow into the portrait flag.
    LaunchedEffect(configuration) {
        snapshotFlow { configuration.orientation }.collect {
            isConfigurationVertical.value = it == ORIENTATION_PORTRAIT
        }
    }

    // Null when the model, its config or the helper's result is null, and then the check below
    // draws nothing at all.
    val numberOfRowsForProgramCard =
        model?.programCardConfig?.let { it.getNumberOfRowsForProgramCard(configuration) }

    if (model != null && numberOfRowsForProgramCard != null) {
        // The same count limits each FlowRow line and sizes the chunks below, so a chunk lines up
        // with a visual line. For example, 5 tiles with a count of 2 give chunks of 2, 2 and 1.
        FlowRow(
            modifier =
            Modifier
                .focusGroup(),
            maxItemsInEachRow = numberOfRowsForProgramCard
        ) {
            // A null tile list gives no chunks, which leaves the FlowRow empty.
            val rows = model.tileBlock?.chunked(numberOfRowsForProgramCard) ?: emptyList()
            // The header dimension converted to pixels is the starting and reset value of the
            // header height that all tiles on the card share.
            val defaultMinHeaderHeight = dimensionResource(id = R.dimen.tile_block_header_height).toPixels()
            val biggestHeaderHeight =
                remember { mutableIntStateOf(defaultMinHeaderHeight) }
            // Measured heights are reset whenever the orientation changes
            LaunchedEffect(isConfigurationVertical.value) { biggestHeaderHeight.intValue = defaultMinHeaderHeight }

            // Footer height is remembered per chunk, so only tiles in the same chunk share a
            // footer size, which restarts at 0 after a rotation.
            rows.forEach { rowItems ->
                val biggestFooterHeight =
                    remember { mutableIntStateOf(0) }
                LaunchedEffect(isConfigurationVertical.value) {
                    biggestFooterHeight.intValue = 0
                }
                rowItems.forEach { tileBlock ->
                    val showDialog = remember { mutableStateOf(false) }

                    // The warning dialog is composed only while this tile's flag is set, and the
                    // context it needs to start an activity is read here.
                    if (showDialog.value) {
                        val context = LocalContext.current
                        // On confirm, an empty tile URL becomes null and falls back to the card
                        // link. If no URL is found, nothing opens, but the dialog still closes.
                        NativeHomeExternalSiteWarningDialog(
                            onCancelRequest = { showDialog.value = false },
                            onConfirmation = {
                                val openLink =
                                    tileBlock.tileLink?.url?.ifEmpty { null } ?: model.programCardLink?.url
                                openLink?.let {
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                                    // When no installed activity resolves the intent, nothing
                                    // starts, which avoids launching an intent with no handler.
                                    if (intent.resolveActivity(context.packageManager) != null) {
                                        context.startActivity(intent)
                                    }
                                }
                                showDialog.value = false
                            }
                        )
                    }

                    val badgeText = tileBlock.tileHeader?.headerBadgeAltText
                    val headerText = tileBlock.tileHeader?.headerText?.markdownText
                    // Any non-blank semantics type marks the tile as a heading. A missing header
                    // counts as false.
                    val shouldHeader = tileBlock.tileHeader?.headerText?.selectSemanticsType?.isNotBlank() ?: false
                    val footerText = tileBlock.tileBody?.imageAltText

                    // weight(1f) gives the tiles on one FlowRow line equal widths.
                    Box(
                        modifier =
                        Modifier
                            .weight(1f)
                            .clickable {
                                handleProgramCardClick(tileBlock, showDialog, model, onUiClickHandler)
                            }.clearAndSetSemantics {
                                contentDescription =
                                    getContentDescription("$badgeText $headerText $footerText")
                                role = Role.Button

                                if (shouldHeader) {
                                    heading()
                                }
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The tile's own onClick runs the same handler as the Box. The link
                        // callback ignores its first argument and forwards only the URI.
                        TileBlockComponent(
                            block = tileBlock,
                            biggestFooterHeight = biggestFooterHeight,
                            biggestHeaderHeightPx = biggestHeaderHeight,
                            onClick = {
                                handleProgramCardClick(tileBlock, showDialog, model, onUiClickHandler)
                            },
                            onLinkClicked = { _, uri ->
                                val modifiedItem =
                                    model.copy(
                                        tileBlockUrl = uri
                                    )
                                onUiClickHandler(SDUIComponentTypeEnum.programCardComponent, modifiedItem)
                            }
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun TileBlockComponent(
    block: TileBlock?,
    biggestFooterHeight: MutableIntState,
    biggestHeaderHeightPx: MutableIntState,
    onClick: (() -> Unit)? = {},
    onLinkClicked: (String, String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ProgramTileHeader(
            header = block?.tileHeader,
            biggestHeaderHeightPx = biggestHeaderHeightPx,
            onLinkClick = onLinkClicked
        )

        ProgramTileBody(
            body = block?.tileBody
        )

        ProgramTileFooter(
            footer = block?.tileFooter,
            biggestFooterHeight = biggestFooterHeight,
            onClick = onClick ?: {},
            onLinkClick = onLinkClicked
        )
    }

    // Emitted after the Column rather than inside it, so it lands in the caller's layout. Inside
    // the TopStart-aligned Box it draws over the column's top corner.
    HeaderOverlayComponent(header = block?.tileHeader, biggestHeaderHeightPx = biggestHeaderHeightPx)
}

/**
 * Each asterisk becomes a space, so "**New** plan" reads "  New   plan". A null input gives an
 * empty string.
 */
fun getContentDescription(text: String?): String = text?.replace("*", " ") ?: ""
