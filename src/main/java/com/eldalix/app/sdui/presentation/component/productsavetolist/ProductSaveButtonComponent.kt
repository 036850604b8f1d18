/*
 * Renders a centered button at 80 percent of the available width that calls the caller's onClick
 * when tapped and shows either a save-to-new-list or a save-to-list label, chosen by newList. The
 * label comes from the passed string map when it holds the matching key, otherwise from bundled
 * string resources. Vertical padding shrinks when the device is in landscape.
 */
package com.eldalix.app.sdui.presentation.component.productsavetolist

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.eldalix.app.sdui.R
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_16

@Composable
fun ProductSaveButtonComponent(onClick: () -> Unit, newList: Boolean, stringMap: Map<String, String>) {
    // Read from the current configuration, so rotating the device recomposes with the tighter
    // landscape padding: 8 instead of 16 around the column and 8 instead of 12 inside the button.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 0.dp,
                vertical = if (isLandscape) dp_8 else dp_16
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Clip comes before background so the fill takes the 4 dp rounded corners. The box spans
        // 80 percent of the column's width, for example 288 dp in a 360 dp wide column.
        // Role.Button lets accessibility services announce the box as a button.
        Box(
            modifier = Modifier
                .semantics { role = Role.Button }
                .clickable(onClick = onClick)
                .fillMaxWidth(fraction = 0.8f)
                .clip(RoundedCornerShape(dp_4))
                .background(colorResource(R.color.CostcoBlue))
                .padding(
                    horizontal = dp_16,
                    vertical = if (isLandscape) dp_8 else dp_12
                ),
            contentAlignment = Alignment.Center
        ) {
            // Server-provided labels take precedence over the bundled resources
            val buttonText = if (newList)
                // Each branch looks up its own key. Only a missing key falls back to the resource,
                // so a key mapped to an empty string still wins.
                stringMap["savetonewlist"] ?: stringResource(R.string.save_to_new_list)
            else
                stringMap["savetolistbuttonlabel"] ?: stringResource(R.string.save_to_list)

            Text(
                text = buttonText,
                color = Color.White,
                fontSize = sp_16,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Preview
@Composable
private fun ProductSaveButtonComponentPreview() {
    // The empty map sends both lookups to the fallback, so the preview shows the bundled
    // save-to-new-list string.
    ProductSaveButtonComponent(onClick = {}, newList = true, stringMap = emptyMap())
}
