/*
 * Shows a phrase taken from the keyword map, followed by an underlined link, and sends taps on it
 * to onClickWarehouseLocation. appendLink marks the link's span with a string annotation. When
 * TalkBack is active, the whole text acts as one button. Otherwise ClickableText reports which
 * character was tapped, and onLinkClick fires the callback only when that character is inside the
 * marked span.
 */
package com.eldalix.app.productlisting.presentation.component.component.emptysearchresult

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

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.productlisting.R
import com.eldalix.app.sdui.util.collectIsTalkBackActiveAsState
import com.eldalix.app.ui.theme.sp_14

@Composable
fun WarehouseInfoAnnotatedText(
    onClickWarehouseLocation: () -> Unit,
    warehouseKeywordMap: Map<String, String?>? = null
) {
    val isTalkBackEnable by collectIsTalkBackActiveAsState()
    val mainTextStyle = TextStyle(
        color = PalletColor.gray20,
        fontSize = sp_14,
        fontWeight = PalletFontWeight.regular,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        lineHeight = 23.8.sp
    )
    val annotatedString = buildAnnotatedString {
        // A null map, a missing key or a null value all give an empty phrase, so the text then
        // begins with the space.
        append(warehouseKeywordMap?.getOrDefault("costco_carries", null).orEmpty())
        append(" ")
        withStyle(
            SpanStyle(
                color = PalletColor.costcoBlue,
                fontSize = sp_14,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textDecoration = TextDecoration.Underline
            )
        ) {
            // onLinkClick does not check the tag, so a tap on any marked span reaches the
            // callback.
            appendLink(
                linkText = stringResource(R.string.nearest_warehouse_link_text),
                linkUrl = ""
            )
        }
    }
    // With TalkBack on, the whole text is announced and clicked as a single button
    if (isTalkBackEnable) {
        // clearAndSetSemantics removes the child Text's own semantics, so the screen reader gets
        // only this role and the plain characters of the string.
        Box(
            modifier = Modifier
                .clearAndSetSemantics {
                    role = Role.Button
                    contentDescription = annotatedString.toString()
                },
            contentAlignment = Alignment.TopStart
        ) {
            // The click area fills the full width, so a tap anywhere, not only on the link, calls
            // the callback.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        onClickWarehouseLocation()
                    },
                text = annotatedString,
                style = mainTextStyle,
            )
        }
    } else {
        // For example, if the phrase is "Abc", the link starts at offset 4, so a tap at offset 2
        // finds no annotation and does nothing.
        ClickableText(
            text = annotatedString,
            style = mainTextStyle,
            onClick = { offset ->
                annotatedString.onLinkClick(
                    offset = offset,
                    onClick = {
                        onClickWarehouseLocation()
                    }
                )
            }
        )
    }

}

fun AnnotatedString.Builder.appendLink(
    linkText: String,
    linkUrl: String
) {
    pushStringAnnotation(tag = linkUrl, annotation = linkUrl)
    append(linkText)
    // pop closes the annotation, so text the caller appends later is not part of the link.
    pop()
}

fun AnnotatedString.onLinkClick(
    offset: Int,
    onClick: (String) -> Unit
) {
    // Because start equals end, this returns only the annotations covering that one offset, and
    // the first one's item is passed on.
    getStringAnnotations(
        start = offset,
        end = offset
    )
        .firstOrNull()
        ?.let {
            onClick.invoke(it.item)
        }
}
