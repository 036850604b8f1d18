/*
 * Draws a top app bar whose title fades and slides into view after the bar first appears, with an
 * optional search action and an optional 40dp strip of caller content beneath it. The remembered
 * showTitle flag starts false and is switched on by a one-time effect, which drives the
 * AnimatedVisibility enter transition. The bar and the strip are stacked in a full-width Column.
 */
package com.eldalix.app.ui.topbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * containerColor has no default, while the title text and search icon are always drawn white, so
 * contrast depends entirely on the colour the caller passes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeDestinationTopAppBarPrimary(
    title: String,
    onSearchClick: () -> Unit,
    leadingContent: (@Composable () -> Unit)? = null,
    showSearch: Boolean = true,
    containerColor: Color
) {
    // Starting false keeps the title hidden on the first frame; starting true would show it at
    // once with no enter animation. remember keeps the flag across recompositions, but leaving and
    // re-entering composition resets it and replays the animation.
    var showTitle by remember { mutableStateOf(false) }

    // Animate title in on appearance
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once per entry into composition; a later change of title
        // swaps the text without animating again.
        showTitle = true
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title slides down from half its own height above, so a 32px-tall title starts 16px
        // up, while fading in over 400ms.
        TopAppBar(
            title = {
                AnimatedVisibility(
                    visible = showTitle,
                    enter = fadeIn(animationSpec = tween(400)) + slideInVertically(
                        initialOffsetY = { -it / 2 }
                    ),
                    exit = fadeOut(animationSpec = tween(200))
                ) {
                    // Display title with semantic heading for accessibility
                    androidx.compose.material3.Text(
                        text = title,
                        modifier = Modifier.semantics { heading() },
                        maxLines = 1,
                        style = MaterialTheme.typography.titleLarge.copy(
                            color = Color.White,
                            fontSize = 24.sp,
                            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                        )
                    )
                }
            },
            actions = {
                if (showSearch) {
                    // onSearchClick is passed through unchanged; when showSearch is false the
                    // actions slot stays empty and the callback is never wired.
                    IconButton(onClick = onSearchClick) {
                        Icon(
                            imageVector = Icons.Default.Search,
                            contentDescription = "Search", // Semantic content description for a11y
                            tint = Color.White
                        )
                    }
                }
            },
            // No window insets; the app bar draws without system bar padding
            windowInsets = WindowInsets(0, 0, 0, 0),
            colors = TopAppBarDefaults.mediumTopAppBarColors(
                containerColor = containerColor
            )
        )

        // Optional leading content shown below the app bar
        leadingContent?.let {
            // A null leadingContent adds nothing, so the Column is only as tall as the app bar.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp), // Fixed height
                contentAlignment = Alignment.CenterStart
            ) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Invoked inside a Row, so several emitted children line up left to right,
                    // vertically centred, inside 12dp side padding.
                    it()
                }
            }
        }
    }
}
