/*
 * Draws a full-width blue header bar with an optional centred white title and a white-tinted close
 * icon that calls onCancel when tapped. The title is announced as a heading and the icon as a
 * button with the localized close text. While searchFilterState is Loading, both are hidden from
 * accessibility services. A 24dp spacer on the left roughly balances the 24dp icon on the right,
 * so the weighted title sits near the middle of the row.
 */
package com.eldalix.app.sdui.presentation.component.filter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_15
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_5
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_24

@Composable
fun FilterHeaderComponent(title: String?, onCancel: () -> Unit, searchFilterState: FilterUiState) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                PalletColor.costcoBlue
            ),
        contentAlignment = Alignment.TopStart
    ) {

        Row(
            modifier = Modifier
                .padding(
                    dp_15
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This spacer matches the icon's size, so the weighted title between them is centred
            // within roughly equal side space.
            Spacer(
                modifier = Modifier.size(dp_24),
            )

            // When title is null no Text is drawn, and with no weighted child left,
            // Arrangement.Center packs the spacer and close icon together in the middle of the
            // row.
            title?.let {
                Text(
                    it, modifier = Modifier
                        .padding(horizontal = dp_5)
                        .weight(1f)
                        .semantics {
                            // Loading is an object, so this equality check matches that single
                            // instance; Idle, Ready and Error all leave the title readable.
                            if(searchFilterState == FilterUiState.Loading){
                                invisibleToUser()
                            }
                            // heading() lets screen-reader users jump straight to this title.
                            heading()
                        },
                    style = TextStyle(
                        color = Color.White,
                        fontSize = sp_18,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = sp_24
                    )
                )
            }

            // The description is resolved here because stringResource is composable and cannot be
            // called inside the semantics lambda.
            val contentDescription = stringResource(R.string.talkback_close)
            // The clickable sits on this wrapper Box, while the Image inside carries the button
            // role and description.
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(dp_1)
                    .clickable(onClick = { onCancel() }),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_cancel),
                    contentDescription = contentDescription,
                    modifier = Modifier
                        .height(dp_24)
                        .width(dp_24)
                        .semantics() {
                            // This is the same Loading check as the title's, so TalkBack skips the
                            // close control during loading even though it can still be tapped.
                            if(searchFilterState == FilterUiState.Loading){
                                invisibleToUser()
                            }
                            // The `this.` prefix is needed because the local val of the same name
                            // shadows the semantics property.
                            this.contentDescription = contentDescription
                            role = Role.Button
                        },
                    contentScale = ContentScale.FillBounds,
                    colorFilter = ColorFilter.tint(PalletColor.white)
                )
            }
        }
    }
}
