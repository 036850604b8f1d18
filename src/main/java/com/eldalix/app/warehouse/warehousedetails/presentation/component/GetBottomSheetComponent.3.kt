package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import java.util.Locale

// Converts a time range string into a full accessible label
// Example: "9:00-18:00" becomes "9:00 to 18:00" for screen readers
private fun SemanticsPropertyReceiver.setRangeContentDescription(value: String) {
    contentDescription = if (value.contains("-")) {
        // Only the first two parts are used. For "9:00-12:00-18:00" the result is "9:00 to 12:00".
        value.split("-").let { "${it[0]} to ${it[1]}" }
    } else value
}

// Sets localized accessibility text depending on the day and active language
// In French Canada (fr_CA) the day text itself is used
private fun SemanticsPropertyReceiver.setHoursContentDescription(
    day: String, weekDay: String, sat: String, sun: String,
) {
    contentDescription = when {
        day == "Mon-Fri" -> weekDay
        // The locale check comes before the "Sat" check, so in fr_CA every day other than
        // "Mon-Fri" is read out as its own text. "Mon-Fri" is tested first and always uses the
        // weekday label.
        Locale.getDefault().toString() == "fr_CA" -> day
        // Any day that is neither "Mon-Fri" nor "Sat" falls through to the Sunday label.
        day == "Sat" -> sat
        else -> sun
    }
}

// Displays a special note for carwash, gas, or pharmacy services
// Bold label and regular body text, styled with Pallet color and typography tokens
@Composable
private fun GetSpecialNoteForService(mSelectedService: State<Service?>) {
    // The match is exact and case-sensitive. A null service or any other code renders nothing.
    when (mSelectedService.value?.code) {
        "carwash" -> {
            val carwashServiceSpecialNote = buildAnnotatedString {
                withStyle(style = SpanStyle(fontWeight = PalletFontWeight.bold)) {
                    // The trailing space separates the bold label from the body, because the two
                    // spans are joined with no separator.
                    append((stringResource(id = R.string.Note) + " "))
                }
                withStyle(style = SpanStyle(fontWeight = PalletFontWeight.regular)) {
                    append(
                        stringResource(id = R.string.WarehouseService_Carwash_Msg)
                    )
                }
            }
            // The explicit fontSize and lineHeight take precedence over the bodySmall style
            // values. Only this note gets 10dp padding.
            Text(
                text = carwashServiceSpecialNote,
                modifier = Modifier.padding(10.dp),
                color = PalletColor.gray40,
                fontSize = 12.sp,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall
            )
        }

        "gas" -> {
            val gasServiceSpecialNote = buildAnnotatedString {
                withStyle(style = SpanStyle(fontWeight = PalletFontWeight.bold)) {
                    append(stringResource(id = R.string.Note) + " ")
                }
                withStyle(style = SpanStyle(fontWeight = PalletFontWeight.regular)) {
                    append(
                        stringResource(id = R.string.WarehouseService_Gas_Msg)
                    )
                }
            }
            Text(
                text = gasServiceSpecialNote,
                color = PalletColor.gray40,
                fontSize = 12.sp,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall
            )
        }

        "pharmacy" -> {
            val pharmacyServiceSpecialNote = buildAnnotatedString {
                withStyle(style = SpanStyle(fontWeight = PalletFontWeight.bold)) {
                    // Pharmacy uses its own label resource, not R.string.Note.
                    append((stringResource(id = R.string.Note_Pharmacy)) + " ")
                }
                withStyle(style = SpanStyle(fontWeight = PalletFontWeight.regular)) {
                    append(
                        stringResource(id = R.string.WarehouseService_Pharmacy_Msg)
                    )
                }
            }
            Text(
                text = pharmacyServiceSpecialNote,
                color = PalletColor.gray40,
                fontSize = 12.sp,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
