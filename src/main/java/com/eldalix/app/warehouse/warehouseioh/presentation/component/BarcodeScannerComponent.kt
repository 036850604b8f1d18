/*
 * Runs a full-screen camera barcode scanner. It asks for camera permission, binds a back-camera
 * preview with an ML Kit analyzer limited to UPC-A, UPC-E and EAN-13, and passes the first decoded
 * value upward. Frames go from CameraX through processImageProxy into ML Kit, and each result
 * reaches BarcodeScannerCameraPreview, which forwards a value only while the shared isScanEnabled
 * flag is true. IOHBarcodeScannerScreen owns that flag and an invalid-barcode bottom sheet. When
 * scanningDelay seconds pass after scanning is enabled, the screen opens the sheet and clears the
 * flag, and hiding the sheet sets the flag again and restarts the wait. The screen is held in
 * portrait meanwhile, and the sheet moves focus to its title when the timer opens it.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import android.Manifest
import android.content.ContentValues.TAG
import android.content.pm.ActivityInfo
import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.await
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.util.findActivity
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousemain.presentation.theme.shapes
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Binds the back camera to the composition's lifecycle owner with a preview and a barcode
 * analyzer. It reports each analyzed frame's first decoded value through onBarcodeDetected without
 * filtering repeats, so the caller must drop duplicates.
 */
@Composable
fun AutoCaptureBarcodeScanComponent(
    onBarcodeDetected: (String?) -> Unit,
    onError:() -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Both are remembered, so recomposition reuses one provider future and one PreviewView, and
    // the effect keyed on the future binds once per entry into composition.
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }
    val previewView = remember { PreviewView(context) }

    // The factory returns the remembered view, so the same PreviewView whose surfaceProvider is
    // attached below is the one placed on screen.
    AndroidView(
        factory = { previewView },
        modifier = Modifier.fillMaxSize()
    )

    LaunchedEffect(cameraProviderFuture) {
        // Suspends until the process-wide provider is ready, without blocking the main thread.
        val cameraProvider = cameraProviderFuture.await()

        val preview = Preview.Builder().build().also {
            it.setSurfaceProvider(previewView.surfaceProvider)
        }

        // With only these three product-code formats, ML Kit does not report QR codes or other
        // symbologies that appear in the frame.
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_UPC_A,
                Barcode.FORMAT_UPC_E,
                Barcode.FORMAT_EAN_13
            ).build()

        val barcodeScanner = BarcodeScanning.getClient(options)

        val imageAnalysis = ImageAnalysis.Builder()
            .build()
            .also {
                // The analyzer runs on the main executor, so detection callbacks and the Compose
                // state writes they cause happen on the main thread. ImageAnalysis does not
                // deliver the next frame until processImageProxy closes the current one.
                it.setAnalyzer(ContextCompat.getMainExecutor(context)) { imageProxy ->
                    processImageProxy(barcodeScanner, imageProxy, onBarcodeDetected, onError)
                }
            }

        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        try {
            // Clears use cases bound earlier through this process-wide provider before binding
            // preview and analysis again.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(
                lifecycleOwner, cameraSelector, preview, imageAnalysis
            )
        } catch (exc: Exception) {
            // A binding failure is only logged, so no preview appears and onError is not called.
            Log.e("BarcodeScanner", "Camera binding failed", exc)
        }

        try {
            // Keeps the effect suspended while the composable stays in composition. Leaving
            // composition cancels it, which runs the finally block.
            awaitCancellation()
        } finally {
            // The analyzer is detached before the scanner is closed, so no later frame is handed
            // to a closed scanner.
            imageAnalysis.clearAnalyzer()
            barcodeScanner.close()
        }
    }
}

/**
 * Requests camera permission on entry and shows the scanner only while permission is granted. It
 * passes at most one value upward per composition.
 */
@OptIn(ExperimentalGetImage::class, ExperimentalPermissionsApi::class)
@androidx.annotation.OptIn(ExperimentalGetImage::class)
@Composable
fun BarcodeScannerCameraPreview(
    onBarcodeScanned: (String) -> Unit,
    onError: () -> Unit,
    isScannerRunning: MutableState<Boolean>
) {
    // Holds the first accepted value. Once it is set, barcode.isNullOrBlank() is false, so every
    // later detection is dropped for the rest of this composition, even after isScannerRunning
    // turns true again. For example, after "012345678905" is accepted, the same code in the next
    // frame is ignored.
    var barcode by remember {  mutableStateOf<String?>(null) }

    val cameraPermissionState = rememberPermissionState(permission = Manifest.permission.CAMERA)
    LaunchedEffect(cameraPermissionState) {
        cameraPermissionState.launchPermissionRequest()
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        // The camera is bound only once the permission is granted, so a grant from the dialog
        // brings the preview up.
        if (cameraPermissionState.status.isGranted) AutoCaptureBarcodeScanComponent(
            onBarcodeDetected = {
                if (it != null && barcode.isNullOrBlank() && isScannerRunning.value) {
                    // A value gets here only if it is non-null, no value was accepted before, and
                    // the shared flag is still true. While the timer's sheet is up, detections are
                    // therefore dropped.
                    barcode = it
                    onBarcodeScanned(it)
                }
            }, onError = onError)
    }
}

/**
 * Pairs the camera preview with a timed invalid-barcode sheet and uses isScanEnabled to switch
 * between scanning and the sheet.
 */
@OptIn(ExperimentalGetImage::class)
@androidx.annotation.OptIn(ExperimentalGetImage::class)
@Composable
fun IOHBarcodeScannerScreen(
    onBarcodeScanned: (String) -> Unit,
    onAnalyticsEvents: (BarcodeAnalyticsEvents) -> Unit,
    onCancelButtonClick: () -> Unit,
    scanningDelay: Long
) {
    // Because confirmValueChange always returns true, a swipe or a scrim tap can dismiss the
    // sheet, and skipHalfExpanded makes show() open it straight to full height.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            true
        },
        skipHalfExpanded = true
    )

    val coroutineScope = rememberCoroutineScope()
    // True while scanning and false while the timer's sheet is open. The preview reads this flag
    // to decide whether to pass on a detection.
    val isScanEnabled = remember { mutableStateOf(true) }
    // scanningDelay is given in seconds, so a value of 5 becomes 5000 ms.
    val delayMs = scanningDelay * 1000L
    // Reruns whenever the flag changes. When the flag becomes true, it waits delayMs, opens the
    // sheet and then clears the flag. Because show() suspends until the sheet is open, detections
    // during the opening animation can still pass. A flag change during the wait cancels the
    // pending run.
    LaunchedEffect(isScanEnabled.value) {
        if (!isScanEnabled.value) return@LaunchedEffect
        delay(delayMs)
        modalSheetState.show()
        isScanEnabled.value = false
    }

    // Hiding the sheet by any route sets the flag back to true, which restarts the timer effect
    // above. Each time the sheet becomes visible, including when onError opens it, one analytics
    // event is sent.
    LaunchedEffect(modalSheetState.isVisible) {
        if (!modalSheetState.isVisible) {
            isScanEnabled.value = true
        } else {
            onAnalyticsEvents(BarcodeAnalyticsEvents.InvalidBarcodeMessageShownEvent)
        }
    }

    // Portrait is kept only while this screen is composed, and the earlier orientation comes back
    // on exit.
    LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

    val modalSheetShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
    // The sheet's focus handling depends on !isScanEnabled rather than on the sheet state, so it
    // applies only to sheets opened by the timer.
    ModalBottomSheetLayout(
        sheetContent = {
            NoBarcodeFoundComponent(
                onScanAgainButtonClick = {
                    onAnalyticsEvents(
                        BarcodeAnalyticsEvents.InvalidBarcodeScanAgainButtonEvent
                    )
                    coroutineScope.launch {
                        // hide() suspends, so it runs in the remembered scope. The visibility
                        // effect then turns scanning back on.
                        modalSheetState.hide()
                    }
                },
                onCancelButtonClick = onCancelButtonClick,
                invalidBarCodeSheetVisible = !isScanEnabled.value
            )
        },
        sheetState = modalSheetState,
        sheetShape = modalSheetShape
    ){
        // onError opens the sheet without clearing isScanEnabled.
        BarcodeScannerCameraPreview(
            onBarcodeScanned = onBarcodeScanned,
            onError = { coroutineScope.launch { modalSheetState.show() } },
            isScannerRunning = isScanEnabled
        )
    }
}


/**
 * Sets the host activity's requested orientation while this call stays composed and restores the
 * earlier value on dispose. If no activity is found, it does nothing. A new orientation argument
 * disposes the old effect first, so the value it captures is the restored original.
 */
@Composable
fun LockScreenOrientation(orientation: Int) {
    val context = LocalContext.current
    DisposableEffect(orientation) {
        val activity = context.findActivity() ?: return@DisposableEffect onDispose {}
        val originalOrientation = activity.requestedOrientation
        activity.requestedOrientation = orientation
        onDispose {
            activity.requestedOrientation = originalOrientation
        }
    }
}

/**
 * Sheet body with a title, a hint and scan-again and cancel buttons. The title takes focus when
 * invalidBarCodeSheetVisible turns true.
 */
@Composable
fun NoBarcodeFoundComponent(
    onScanAgainButtonClick: () -> Unit,
    onCancelButtonClick: () -> Unit,
    invalidBarCodeSheetVisible: Boolean = false
) {
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Handle focus only while the invalid barcode sheet is visible
    LaunchedEffect(key1 = invalidBarCodeSheetVisible) {
        // Clears any focus held elsewhere, then waits briefly so the sheet can lay out before its
        // title is asked to take focus.
        if (invalidBarCodeSheetVisible) {
            focusManager.clearFocus()
            delay(100L)
            focusRequester.requestFocus()
        }
    }
    // The same requester is attached here and, while the sheet is visible, to the focusable title
    // as well.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = 32.dp)
            .verticalScroll(rememberScrollState())
            .focusRequester(focusRequester),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // Show invalid barcode
        val titleDescription = stringResource(id = R.string.invalid_barcode)
        // Screen readers announce the title as the invalid-barcode text followed by the heading
        // string, because mergeDescendants is false on this node.
        val titleHeading= stringResource(id = R.string.heading)
        // Only the visible branch adds the focus requester and focusable, so the title cannot take
        // focus while the sheet is hidden.
        val invalidBarCodeModifier = if(invalidBarCodeSheetVisible) {
            Modifier
                .fillMaxWidth()
                .background(PalletColor.costcoBlue)
                .padding(16.dp)
                .semantics(mergeDescendants = false) {
                    contentDescription = "$titleDescription $titleHeading"
                }
                .focusRequester(focusRequester)
                .focusable()
        } else {
            Modifier
                .fillMaxWidth()
                .background(PalletColor.costcoBlue)
                .padding(16.dp)
                .semantics(mergeDescendants = false) {
                    contentDescription = "$titleDescription $titleHeading"
                }
        }

        Text(
            modifier = invalidBarCodeModifier,
            text = stringResource(id = R.string.invalid_barcode),
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = PalletFontWeight.bold,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
        Spacer(modifier = Modifier.height(16.dp))

        // Show supporting description
        Text(
            modifier = Modifier.padding(16.dp),
            text = stringResource(id = R.string.try_scanning_description),
            color = PalletColor.gray20,
            fontSize = 16.sp,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))

        // shows button to scan barcode again
        val buttonColors = ButtonDefaults.buttonColors(
            containerColor = PalletColor.costcoBlue
        )
        Button(
            onClick = { onScanAgainButtonClick() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            shape = shapes.small,
            colors = buttonColors
        ) {
            Text(
                text = stringResource(id = R.string.scan_again),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
        Spacer(modifier = Modifier.height(8.dp))

        // shows button to cancel scanning
        OutlinedButton(
            onClick = { onCancelButtonClick() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            shape = shapes.small,
            border = BorderStroke(1.dp, PalletColor.costcoBlue)
        ) {
            Text(
                text = stringResource(id = R.string.scan_cancel),
                color = PalletColor.costcoBlue,
                fontSize = 16.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                maxLines = 1
            )

        }
    }
}

/**
 * Converts a CameraX frame into an ML Kit input and runs detection asynchronously, with results
 * delivered through Task listeners.
 */
@OptIn(ExperimentalGetImage::class)
@androidx.annotation.OptIn(ExperimentalGetImage::class)
private fun processImageProxy(
    scanner: BarcodeScanner,
    imageProxy: ImageProxy,
    onBarcodeDetected: (String?) -> Unit,
    onError: () -> Unit,
) {
    val mediaImage = imageProxy.image
    // Frames without a media image are skipped without detection.
    if (mediaImage != null) {
        // Passing the frame's rotation lets ML Kit decode barcodes in frames that are not upright.
        val inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)

        scanner.process(inputImage)
            .addOnSuccessListener { barcodes ->
                if (!barcodes.isNullOrEmpty()) {
                    // Barcodes without a raw value are dropped, and only the first remaining value
                    // is reported. For example, a list of one null raw value and "0123" reports
                    // "0123".
                    val barcodeValues = barcodes.mapNotNull { it.rawValue }
                    onBarcodeDetected(barcodeValues.first())
                }
            }
            .addOnFailureListener { e ->
                Log.e(TAG, e.message ?: "")
                // The error is logged and forwarded. On this screen, onError opens the
                // invalid-barcode sheet.
                onError()
            }
            .addOnCompleteListener {
                // The complete listener runs after both success and failure, so every processed
                // frame is closed, and closing it lets ImageAnalysis deliver the next one.
                imageProxy.image?.close()
                imageProxy.close()
            }
    }
}
