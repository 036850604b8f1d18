/*
 * Shows a QR code bitmap on a white, rounded, shadowed card and links its display to screenshot
 * handling. DmcQrCodeImage builds the card, giving it a click modifier built from the view model
 * and the snackbar-dismiss callback, then centres QrCodeImage inside it. QrCodeImage draws the
 * bitmap, marks the QR code visible on the ScreenShotManager, and calls the screenshot listener
 * when it enters and leaves composition.
 */
package com.eldalix.app.dmc.presentation.component

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.eldalix.app.common.account.ScreenShotManager
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.presentation.viewmodel.DmcCardViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor

@Composable
fun DmcQrCodeImage(
    viewModel: DmcCardViewModel,
    bitmap: Bitmap?,
    onDismissSnackbar: () -> Unit,
    screenshotListener: (Boolean) -> Unit,
    screenShotManager: ScreenShotManager
) {
    Surface(
        modifier = Modifier.qrCodeClickModifier(
            dmcCardViewModel = viewModel,
            onClick = onDismissSnackbar
        ),
        shape = RoundedCornerShape(8.dp),
        color = PalletColor.white,
        shadowElevation = 5.dp
    ) {
        Box(contentAlignment = Alignment.Center) {
            QrCodeImage(
                bitmap = bitmap,
                modifier = Modifier,
                screenshotListener = screenshotListener,
                screenShotManager = screenShotManager
            )
        }
    }
}

@Composable
fun QrCodeImage(
    bitmap: Bitmap?,
    modifier: Modifier = Modifier,
    screenshotListener: (Boolean) -> Unit,
    screenShotManager: ScreenShotManager
) {
    // This sits outside any effect, so it runs again on every recomposition rather than once.
    screenShotManager.setQRCodeVisibility(true)
    // Screenshots are reported as disallowed while the QR code is shown, and allowed again once it leaves
    LaunchedEffect(Unit) {
        screenshotListener(false)
    }
    // The Unit key keeps this effect alive across recompositions, so onDispose fires only when
    // QrCodeImage leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            screenshotListener(true)
        }
    }
    // Coil's async painter loads the in-memory Bitmap.
    Image(
        painter = rememberAsyncImagePainter(bitmap),
        contentDescription = stringResource(id = R.string.desc_qr_code),
        modifier = modifier
    )
}
