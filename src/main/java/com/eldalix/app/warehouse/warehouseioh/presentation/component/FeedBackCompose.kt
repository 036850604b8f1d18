/*
 * Renders a full-width column holding one button that, when tapped, asks Android to open an
 * external feedback web form through a view intent.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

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
    // Read during composition and captured by the click lambda, because onClick runs outside
    // composition but startActivity needs a context.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
        ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The column-scope align centers only this button, overriding the column's start
        // alignment; startActivity throws ActivityNotFoundException if no app handles the intent.
        Button(
            onClick = {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://feedback.example/form")
                )
                context.startActivity(intent)
            },
            modifier = Modifier
                .padding(8.dp)
                .align(Alignment.CenterHorizontally),
        ) {}
    }
}
