package com.eldalix.app.productdetaillanding.presentation.ui.warehouse

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.eldalix.app.ui.theme.DP_56
import com.eldalix.app.ui.theme.DarkGray
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_18
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_24

/**
 * The nearby-warehouse error block: an image over a centred title and description, laid out as
 * the no-connection card of this package.
 */
@Composable
fun IOHErrorMessage(
    title: String,
    description: String,
    @DrawableRes imageRes: Int,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dp_16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(imageRes),
            contentDescription = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dp_16)
                .size(DP_56),
        )
        Spacer(Modifier.height(dp_18))
        Text(
            text = title,
            color = DarkGray,
            fontSize = sp_16,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = sp_24,
        )
        Spacer(Modifier.height(dp_18))
        Text(
            text = description,
            color = DarkGray,
            fontSize = sp_14,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = sp_24,
        )
        Spacer(Modifier.height(dp_16))
    }
}
