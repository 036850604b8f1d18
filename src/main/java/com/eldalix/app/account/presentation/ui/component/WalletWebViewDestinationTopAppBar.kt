/*
 * Draws a header that is a centered top app bar with a bold white title and a text-arrow back
 * button. When an actions slot is given, a 40 dp row below the bar holds those actions at the
 * start. The caller supplies the bar color and the back callback.
 */
package com.eldalix.app.account.presentation.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Opts into the experimental Material 3 API that CenterAlignedTopAppBar needs; containerColor has
 * no default, so every caller must pass it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WalletWebViewDestinationTopAppBar(
    title: String,
    onBackClick: () -> Unit,
    onSearchClick: () -> Unit,
    actions: @Composable (() -> Unit)? = null,
    visible: Boolean = false,
    containerColor: Color
) {
        // Stacks the bar and the optional actions row vertically, both at full width.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The insets below are zeroed, so the bar adds no status-bar padding; any system-bar
            // spacing must come from the surrounding layout.
            CenterAlignedTopAppBar(
                title = {
                    androidx.compose.material3.Text(
                        text = title,
                        modifier = Modifier.semantics { heading() },
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleMedium,
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = onBackClick
                    ) {
                        // The back icon is a Unicode arrow drawn as text, so it needs its own
                        // content description for screen readers.
                        androidx.compose.material3.Text(
                            text = "\u2190",
                            modifier = Modifier.semantics { contentDescription = "Back" },
                            color = Color.White,
                        )
                    }
                },

                windowInsets = WindowInsets(0, 0, 0, 0),
                colors = TopAppBarDefaults.mediumTopAppBarColors(
                    containerColor = containerColor
                ),
            )
            // A null actions slot draws nothing beneath the bar, so the header is only as tall as
            // the bar.
            if (actions != null) {
                // Row with actions aligned to start
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Indents the actions 12 dp on each side and centers them vertically in the 40
                    // dp box.
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 12.dp, vertical = 0.dp)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Whatever the slot emits becomes children of this Row, so several items
                        // line up side by side from the start.
                        actions()
                    }
                }
            }
        }
}
