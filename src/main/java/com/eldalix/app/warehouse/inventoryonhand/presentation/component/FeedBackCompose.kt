/*
 * Places a single button in a full-width column that opens a feedback form when tapped. The click
 * builds a view intent for a fixed form address and starts it from the composition's context,
 * leaving the choice of a handling app, such as a browser, to the system.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

@Composable
fun FeedBackCompose() {

        // The context is read during composition and captured by the click lambda, because an
        // activity must be started from a context.
        val context = LocalContext.current
        // The address is fixed in code, so changing the form means editing this value.
        val formUrl = "https://feedback.example/form"
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The column fills the available width, so align centers the button horizontally
            // instead of leaving it at the start edge.
            Button(
                onClick = {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(formUrl)
                    )
                    context.startActivity(intent)
                },
                modifier = Modifier
                    .padding(8.dp)
                    .align(alignment = Alignment.CenterHorizontally),
                content = {
                }
            )
        }
    }
