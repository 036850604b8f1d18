/*
 * Renders a scrollable, full-width error screen with a centered heading, a centered subtitle and a
 * blue "try again" button. Text comes from string resources, and the heading and button fonts come
 * from the passed `FeatureFlagFontsFactory`. The only interaction is a tap on the button, which is
 * passed straight to the caller's `onClick`.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.presentation.theme.BluePrimary

@Composable
fun NoServiceComponent(
    fonts: FeatureFlagFontsFactory,
    onClick: () -> Unit
) {
    // Padding is applied before `verticalScroll`, so the 50dp top and 32dp bottom space sit
    // outside the scrolling viewport and stay in place while the content scrolls.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 0.dp, top = 50.dp, end = 0.dp, bottom = 32.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 16.dp,bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The explicit `fontSize`, `lineHeight`, `fontFamily` and `color` take precedence over
            // the matching fields of `headlineLarge`; the style only fills in what is not set
            // here. The 31.2sp line height is 1.3 times the 24sp font size.
            Text(
                text = stringResource(R.string.WarehouseIOH_Bff_error_Title),
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics {
                        // Marking the title as a heading lets screen readers jump to it with
                        // heading navigation.
                        this.heading()
                    },
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                lineHeight = 31.2.sp,
                fontFamily = fonts.helveticaNeue.bold,
                color = Color.Black,
                style = MaterialTheme.typography.headlineLarge
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding( top = 5.dp,bottom = 26.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // No `fontFamily` is given, so the subtitle uses whatever family `bodyMedium` in the
            // current theme defines.
            Text(
                text = stringResource(R.string.WarehouseIOH_Bff_error_Subtitle),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                color = Color.Black,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // This fixed 127×40dp row acts as the button. Its `align(CenterHorizontally)` overrides
        // the column's `Alignment.Start` for this child only. Because `clickable` comes after the
        // background and size, the whole 127×40dp area responds to taps, and each tap calls
        // `onClick` once.
        Row(
            modifier = Modifier
                .width(127.dp)
                .height(40.dp)
                .background(BluePrimary, RoundedCornerShape(3.dp))
                .clickable { onClick() }
                .align(alignment = Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The 10dp top and bottom padding leaves 40 − 20 = 20dp of height, which matches the
            // 20sp line height at default font scale. The 16dp side padding leaves 127 − 32 = 95dp
            // of width for the label.
            Text(
                text = stringResource(R.string.WarehouseIOH_Bff_try_again),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp, 10.dp, 16.dp, 10.dp),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontFamily = fonts.helveticaNeue.medium,
                        fontWeight = FontWeight(500),
                        lineHeight = 20.sp,
                        textAlign = TextAlign.Center,

                    )
            )
        }
    }
}
