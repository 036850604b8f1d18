/*
 * Lays out one tile from an optional TileBlock as a centered column of header, body and footer,
 * then draws a header overlay after the column. The header, overlay and footer all receive the
 * same MutableIntState holders, so any of them can read or update the header and footer heights
 * that other tiles given those holders also use.
 */
package com.eldalix.app.sdui.presentation.component.programcard.tile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment

import com.eldalix.app.sdui.contentstack.model.common.TileBlock

@Composable
fun TileBlockComponent(
    block: TileBlock?,
    biggestFooterHeight: MutableIntState,
    biggestHeaderHeightPx: MutableIntState,
    onClick: (() -> Unit)? = { }
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null onClick becomes an empty lambda, so header and footer always get a non-null
        // handler; a null block simply hands null parts to every child.
        ProgramTileHeader(
            header = block?.tileHeader,
            biggestHeaderHeightPx = biggestHeaderHeightPx,
            onHeaderClick = onClick ?: {}
        )
        ProgramTileBody(block?.tileBody)

        ProgramTileFooter(block?.tileFooter, biggestFooterHeight, onClick ?: {})
    }
    // Drawn outside the column so it overlays the tile header
    HeaderOverlayComponent(
        header = block?.tileHeader,
        biggestHeaderHeightPx = biggestHeaderHeightPx,
    )
}
