package com.eldalix.app.dmc.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import com.eldalix.app.pallet.designtokens.base.PalletColor

/**
 * The wallet web page's overlay while the device is offline (WalletWebViewScreen): the page's
 * title over the DMC no-internet card, on a white page that hides the web view beneath.
 */
@Composable
fun ComingSoon(title: String, contentPadding: Boolean) {
    Column(modifier = Modifier.fillMaxSize().background(PalletColor.white)) {
        Text(
            text = title,
            modifier = Modifier.padding(16.dp).semantics { heading() },
            color = PalletColor.gray20,
        )
        InternetNotAvailable(LocalConfiguration.current.screenWidthDp, contentPadding)
    }
}
