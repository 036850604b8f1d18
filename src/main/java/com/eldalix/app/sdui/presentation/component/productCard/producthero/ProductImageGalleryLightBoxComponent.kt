package com.eldalix.app.sdui.presentation.component.productCard.producthero

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AssetModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AssetModelType
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_18

@Composable
fun BorderedTextComponent(text: String, modifier: Modifier = Modifier) {
    // The border is the outer modifier, so it is drawn after the white background and the text and
    // stays visible on top of the fill. Both share the same dp_4 corner shape so their edges line
    // up.
    Row(
        modifier = modifier
            .border(width = dp_1, color = Color.Gray, shape = RoundedCornerShape(dp_4))
            .wrapContentSize()
            .background(color = PalletColor.White, shape = RoundedCornerShape(dp_4)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        Text(
            text = text,
            modifier = Modifier
                .padding(dp_4)
                .wrapContentSize(),
            style = TextStyle(
                color = Color.Black,
                fontSize = sp_12,
                fontWeight = PalletFontWeight.Regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = sp_18,
            ),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun BottomBarComponentPreview() {
    val list = listOf(
        AssetModel(AssetModelType.IMAGE, "https://assets.example/gallery/item-1.jpg", "https://assets.example/gallery/item-1.jpg"),
        AssetModel(AssetModelType.IMAGE, "https://assets.example/gallery/item-2.jpg", "https://assets.example/gallery/item-2.jpg"),
    )
    // The page count comes from the fixed two-item list, so the pager has exactly two pages.
    val state = rememberPagerState(pageCount = { list.size })
    MaterialTheme {
        // Renders the selector with the sample assets and an empty lambda in place of a callback.
        ProductVariantSelectorComponent(
            state,
            list,
            {},
        )
    }
}
