/*
 * Renders a full-width settings section label in the CardView_SectionLabel color, where the
 * explicit 14sp overrides the size that bodyMedium would set.
 */
package com.eldalix.app.account.presentation.component.appsettings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.account.R

@Composable
fun AppSettingsHeader(
    text: String,
) {
    // heightIn keeps the header at least 48dp tall, and wrapContentHeight then centers the shorter
    // text inside that height, so a single 14sp line sits mid-row rather than at the top.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .padding(horizontal = 16.dp)
            .wrapContentHeight(Alignment.CenterVertically),
        color = colorResource(R.color.CardView_SectionLabel),
        fontSize = 14.sp,
        style = MaterialTheme.typography.bodyMedium
    )
}
