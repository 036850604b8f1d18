/*
 * Shows an empty-search message followed by an underlined link phrase that calls
 * onClickWarehouseLocation. When TalkBack is active, the whole text becomes one button node whose
 * description is the full text, and a tap anywhere on the row fires the callback. Otherwise
 * ClickableText fires it only when the tapped character falls inside the span marked by
 * appendLink, which onLinkClick finds by offset. The two helpers work as a pair.
 */
package com.eldalix.app.nativesearch.presentation.component.component.emptysearchresult

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.eldalix.app.nativesearch.R
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.util.collectIsTalkBackActiveAsState
import com.eldalix.app.ui.theme.sp_14

@Composable
fun WarehouseInfoAnnotatedText(
    onClickWarehouseLocation: () -> Unit,
    strings: Map<String, String>? = null
) {

    // This is observed state, so turning TalkBack on or off recomposes the function and switches
    // between the two branches below.
    val isTalkBackEnabled by collectIsTalkBackActiveAsState()
    val normalBodyText = TextStyle(
        color = PalletColor.gray20,
        fontSize = sp_14,
        fontWeight = PalletFontWeight.regular,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        lineHeight = 23.8.sp,
    )
    val linkedText = buildAnnotatedString {
        // A null map or a missing key gives an empty prefix, which leaves only the space and the
        // link.
        append(strings?.get("costco_carries").orEmpty())
        // Space between the texts
        append(" ")
        withStyle(style = SpanStyle(
            color = PalletColor.costcoBlue,
            fontSize = sp_14,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textDecoration = TextDecoration.Underline
        )
        ) {
            // The annotation covers exactly the link characters, so only taps on them match in
            // onLinkClick.
            appendLink(
                stringResource(R.string.nearest_warehouse_link_text),
                ""
            )
        }
    }

    if (isTalkBackEnabled) {
        Box(
            modifier = Modifier
                .clearAndSetSemantics {
                    // clearAndSetSemantics drops the child Text's own semantics, so the screen
                    // reader announces a single button rather than text plus a separate clickable.
                    role = Role.Button
                    // The template gives the plain characters without span styles.
                    contentDescription = "$linkedText"
                },
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                modifier = Modifier.fillMaxWidth().clickable {
                    onClickWarehouseLocation()
                },
                text = linkedText,
                style = normalBodyText
            )
        }
    } else {
        ClickableText(
            text = linkedText,
            style = normalBodyText,
            onClick = { linkedText.onLinkClick(it) { onClickWarehouseLocation() } }
        )
    }

}



/**
 * Helper to add [linkUrl] as a string annotation on the link text [linkText]
 */
fun AnnotatedString.Builder.appendLink(linkText: String, linkUrl: String) {
    pushStringAnnotation(tag = linkUrl, annotation = linkUrl)
    append(linkText)
    // pop closes only this annotation, so text appended later is not tagged.
    pop()
}

/**
 * Passes the first string annotation at [offset], if any, to [onClick]
 */
fun AnnotatedString.onLinkClick(
    offset: Int,
    onClick: (String) -> Unit
){
    // With start equal to end, only annotations covering that offset are returned. For example, a
    // 10-character prefix plus the space puts the link at offset 11, so a tap at 11 matches, while
    // a tap at 5 returns nothing and skips onClick.
    getStringAnnotations(
        start = offset,
        end = offset
    ).firstOrNull()?.let { annotation ->
        onClick(annotation.item)
    }
}
