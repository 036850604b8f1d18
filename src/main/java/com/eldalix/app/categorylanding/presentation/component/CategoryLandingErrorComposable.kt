/*
 * Shows the given error text as the only item of a LazyColumn, so the supplied modifier lays out
 * the message inside a scrollable list.
 */
package com.eldalix.app.categorylanding.presentation.component

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun CategoryLandingPageErrorComponent(
    modifier: Modifier = Modifier,
    error: String
) {
    LazyColumn(modifier = modifier) {
        item {
            Text(
                text = error
            )
        }
    }
}
