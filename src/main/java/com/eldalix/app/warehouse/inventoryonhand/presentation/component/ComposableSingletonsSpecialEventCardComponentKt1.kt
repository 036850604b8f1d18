/*
 * Holds one parameterless composable lambda for the empty state of a special-events card: two
 * lines of white text read from string resources, stacked top-down. Like the other card content it
 * has a ColumnScope receiver and reads no state, so it renders identically on every call.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.warehouse.R

// Card content shown when there are no special events.
internal object `ComposableSingletons$SpecialEventCardComponentKt` {

    /**
     * spacedBy(8.dp, Alignment.Top) puts 8dp between the two texts and packs them at the top. The
     * Transparent background paints nothing, so the white text shows only against whatever the
     * parent draws behind it.
     */
    internal val lambda_1: @Composable ColumnScope.() -> Unit = {

        Column(
            modifier = Modifier
                .padding(16.dp)
                .background(Color.Transparent),
            verticalArrangement = Arrangement.spacedBy(8.dp, alignment = Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            // The heading line is 14sp, weight 700, with a 20sp line height.
            Text(
                text = stringResource(R.string.Tools_No_Special_Events),
                style = TextStyle(
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                    fontWeight = FontWeight(700),
                    color = Color.White,
                    lineHeight = 20.sp,
                )
            )
            // The secondary line is smaller (12sp) and regular weight (400), with a 16sp line
            // height.
            Text(
                text = stringResource(R.string.Tools_Special_Event_Soon),
                style = TextStyle(
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                    fontWeight = FontWeight(400),
                    color = Color.White,
                    lineHeight = 16.sp,
                )
            )
        }
    }
}
