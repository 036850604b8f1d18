package com.eldalix.app.warehouse.presentation.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.presentation.theme.gray800

/**
 * Each span sets its own weight; color, fontSize and lineHeight passed to Text override the
 * matching values in bodySmall.
 */
@Composable
private fun GetSpecialNoteForService(service: State<Service?>, isNewFontEnabled : Boolean,fonts: FeatureFlagFontsFactory = FeatureFlagFontsFactory(isNewFontEnabled)) {
    // Only these three codes render anything; a null service, a null code or any other code falls
    // through and emits no text.
    when (service.value?.code) {
        "carwash" -> {
            // Only the carwash note gets 10.dp padding.
            Text(buildAnnotatedString {
                // The trailing space keeps the bold label from running into the normal-weight
                // message.
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold
                    )
                ) { append(stringResource(id = R.string.Note) + " ") }
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Normal,
                    )
                ) {
                    append(stringResource(id = R.string.WarehouseService_Carwash_Msg))
                }
            }, modifier = Modifier.padding(10.dp),
                color = gray800,
                fontSize = 12.sp,
                fontFamily = fonts.helvetica.regular,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall
            )
        }

        "gas" -> {
            Text(buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold
                    )
                ) { append(stringResource(R.string.Note) + " ") }
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Normal
                    )
                ) {
                    append(stringResource(id = R.string.WarehouseService_Gas_Msg))
                }

            }, color = gray800,
                fontSize = 12.sp,
                fontFamily = fonts.helvetica.regular,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall
            )
        }

        "pharmacy" -> {
            // Pharmacy takes its bold label from Note_Pharmacy rather than the shared Note string.
            Text(buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold
                    )
                ) { append(stringResource(R.string.Note_Pharmacy) + " ") }
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Normal
                    )
                ) {
                    append(stringResource(id = R.string.WarehouseService_Pharmacy_Msg))
                }

            }, color = gray800,
                fontSize = 12.sp,
                fontFamily = fonts.helvetica.regular,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
