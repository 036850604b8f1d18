package com.eldalix.app.dmc.presentation.component.scanshopcard

import android.graphics.Rect
import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The scan-card screen's camera (written from its callers in DmcScanShopCardScreenComponent): the back
 * camera's preview (CameraX) with ML Kit's barcode scanner over its frames. While [permissionState] is
 * granted the camera is bound to the screen's lifecycle; [onCameraStarted] follows a successful bind.
 * A barcode is taken only when its centre lies inside the overlay's window ([overlayBounds], in this
 * view's pixels; any place while the overlay has not been measured), and only the first one is reported
 * to [onShopCardScanned].
 */
@Suppress("FunctionNaming")
@Composable
fun CameraPreviewWithScanner(
    permissionState: MutableState<Boolean>,
    onCameraStarted: () -> Unit,
    overlayBounds: MutableState<Rect?>,
    onShopCardScanned: (shopCardNumber: String) -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val previewView = remember { PreviewView(context) }
    val scanned = remember { AtomicBoolean(false) }
    val currentOnCameraStarted by rememberUpdatedState(onCameraStarted)
    val currentOnShopCardScanned by rememberUpdatedState(onShopCardScanned)

    AndroidView(factory = { previewView }, modifier = Modifier.fillMaxSize())

    DisposableEffect(lifecycleOwner, permissionState.value) {
        if (!permissionState.value) return@DisposableEffect onDispose {}
        val mainExecutor = ContextCompat.getMainExecutor(context)
        val scanner = BarcodeScanning.getClient()
        val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
        val analysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        analysis.setAnalyzer(mainExecutor) { imageProxy ->
            scanFrame(scanner, imageProxy, previewView, overlayBounds.value) { shopCardNumber ->
                if (!scanned.getAndSet(true)) currentOnShopCardScanned(shopCardNumber)
            }
        }
        val providerFuture = ProcessCameraProvider.getInstance(context)
        providerFuture.addListener({
            try {
                providerFuture.get().bindToLifecycle(
                    lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis,
                )
                currentOnCameraStarted()
            } catch (e: Exception) {
                Log.e(TAG, "Camera binding failed", e)
            }
        }, mainExecutor)

        onDispose {
            analysis.clearAnalyzer()
            if (providerFuture.isDone) {
                runCatching { providerFuture.get().unbind(preview, analysis) }
            }
            scanner.close()
        }
    }
}

@androidx.annotation.OptIn(ExperimentalGetImage::class)
private fun scanFrame(
    scanner: BarcodeScanner,
    imageProxy: ImageProxy,
    previewView: PreviewView,
    window: Rect?,
    onBarcode: (String) -> Unit,
) {
    val mediaImage = imageProxy.image
    if (mediaImage == null) {
        imageProxy.close()
        return
    }
    val rotation = imageProxy.imageInfo.rotationDegrees
    // ML Kit reports boxes in the upright image, whose sides swap for a quarter turn.
    val imageWidth = if (rotation % 180 == 0) imageProxy.width else imageProxy.height
    val imageHeight = if (rotation % 180 == 0) imageProxy.height else imageProxy.width
    scanner.process(InputImage.fromMediaImage(mediaImage, rotation))
        .addOnSuccessListener { barcodes ->
            barcodes.firstOrNull { barcode ->
                !barcode.rawValue.isNullOrBlank() &&
                    isInWindow(barcode.boundingBox, imageWidth, imageHeight, previewView, window)
            }?.rawValue?.let(onBarcode)
        }
        .addOnFailureListener { e -> Log.e(TAG, e.message.orEmpty()) }
        .addOnCompleteListener { imageProxy.close() }
}

// The preview fills its view and is centred (PreviewView's FILL_CENTER): the image is scaled by the larger
// of the two ratios, and the barcode's centre is placed in the view's pixels the same way.
private fun isInWindow(box: Rect?, imageWidth: Int, imageHeight: Int, view: PreviewView, window: Rect?): Boolean {
    if (box == null || window == null || imageWidth == 0 || imageHeight == 0) return true
    val scale = maxOf(view.width.toFloat() / imageWidth, view.height.toFloat() / imageHeight)
    val x = box.exactCenterX() * scale + (view.width - imageWidth * scale) / 2
    val y = box.exactCenterY() * scale + (view.height - imageHeight * scale) / 2
    return window.contains(x.toInt(), y.toInt())
}

private const val TAG = "CameraPreviewWithScanner"
