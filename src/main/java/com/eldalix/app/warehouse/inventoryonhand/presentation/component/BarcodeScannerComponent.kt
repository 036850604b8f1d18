/*
 * Shows a full-screen back-camera preview that reads UPC-A, UPC-E and EAN-13 barcodes with ML Kit,
 * plus a bottom sheet that offers to scan again or go back. IOHBarcodeScannerScreen locks the
 * screen to portrait and hosts the preview inside a modal bottom sheet layout. After a timeout
 * with scanning enabled, it shows the sheet and disables scanning until the sheet is hidden again.
 * BarcodeScannerCameraPreview asks for camera permission and, once it is granted, mounts
 * AutoCaptureBarcodeScanComponent, which binds preview and analysis use cases and hands analyzed
 * frames to processImageProxy. Detected values flow back up through callbacks, and the shared
 * isScanEnabled state decides whether a detection is forwarded.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import android.Manifest
import android.content.ContentValues.TAG
import android.content.res.Configuration
import android.util.Log
import androidx.annotation.OptIn
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.await
import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.focus.*
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.*
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.*
import androidx.compose.ui.text.font.*
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.*
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.eldalix.app.navheader.presentation.theme.PRIMARY_BLUE
import com.eldalix.app.ui.theme.DarkGray
import com.eldalix.app.ui.util.findActivity
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.presentation.theme.shapes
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

/**
 * Binds a preview and an image-analysis use case to the back camera for the current lifecycle
 * owner and passes decoded values, or scanner failures, to the callbacks. It does no filtering of
 * repeats itself, so later frames can call onBarcodeDetected again.
 */
@Composable
fun AutoCaptureBarcodeScanComponent(
    onBarcodeDetected: (String?) -> Unit, onError: () -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // remember keeps one provider future and one PreviewView across recompositions; a fresh future
    // on each recomposition would rerun the binding effect below, which is keyed on it.
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }
    val previewView = remember { PreviewView(context) }

    AndroidView(
        factory = { previewView },
        modifier = Modifier.fillMaxSize()
    )

    LaunchedEffect(cameraProviderFuture) {
        // Suspends until CameraX has initialized the process-wide provider.
        val cameraProvider = cameraProviderFuture.await()
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(previewView.surfaceProvider)

        // Only these three formats are decoded; other symbologies in view produce no result.
        val barcodeScannerOptions = BarcodeScannerOptions.Builder().setBarcodeFormats(
            Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E, Barcode.FORMAT_EAN_13
        ).build()
        val barcodeScanner = BarcodeScanning.getClient(barcodeScannerOptions)

        val imageAnalysis = ImageAnalysis.Builder().build()

        // Analysis runs on the main executor, so the frame callback and the ML Kit listeners it
        // registers run on the main thread and can write Compose state directly.
        imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(context)) { imageProxy ->
            processImageProxy(barcodeScanner, imageProxy, onBarcodeDetected, onError)
        }

        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        try {
            // Unbinding first clears use cases a previous entry may have left on the shared
            // provider before the same use cases are bound again. A binding error is only logged,
            // and neither callback is invoked.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageAnalysis)
        } catch (e: Exception) {
            Log.e("BarcodeScanner", "Camera binding failed", e)
        }

        // awaitCancellation keeps the effect alive until the composable leaves composition. The
        // finally block then detaches the analyzer and closes the ML Kit client, so no new frame
        // is sent to a closed scanner.
        try {
            awaitCancellation()
        } finally {
            imageAnalysis.clearAnalyzer()
            barcodeScanner.close()
        }
    }
}

/**
 * Requests camera permission on entry and forwards at most one barcode per composition. The first
 * non-blank value seen while isScannerRunning is true is stored and passed to onBarcodeScanned.
 * Later values are dropped because scannedBarcode is never reset here.
 */
@OptIn(ExperimentalGetImage::class)
@kotlin.OptIn(ExperimentalPermissionsApi::class)
@Composable
fun BarcodeScannerCameraPreview(
    onBarcodeScanned: (String?) -> Unit,
    onError: () -> Unit,
    isScannerRunning: MutableState<Boolean>
) {
    val scannedBarcode = remember { mutableStateOf<String?>(null) }
    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)

    // Keyed on the remembered permission state, so the request is launched once when the screen is
    // entered rather than on every recomposition.
    LaunchedEffect(cameraPermissionState) {
        cameraPermissionState.launchPermissionRequest()
    }

    Box(
        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter
    ) {
        // The camera is bound only once the permission is granted, so a grant from the dialog
        // brings the preview up.
        if (cameraPermissionState.status.isGranted) AutoCaptureBarcodeScanComponent(onBarcodeDetected = { barcode ->
            // Handle the detected barcode
            barcode?.let {
                // If scanning is disabled when a value arrives, nothing is stored and a later
                // detection can still be accepted after scanning resumes; once a value is stored,
                // nothing more is forwarded even with scanning on.
                if (scannedBarcode.value.isNullOrBlank() && isScannerRunning.value) {
                    scannedBarcode.value = it
                    onBarcodeScanned(it)
                }
            }
        }, onError = onError)
    }
}

/**
 * Combines the camera preview with a no-barcode bottom sheet driven by a scan timer;
 * errorMessageTimeLimit is in seconds.
 */
@OptIn(ExperimentalGetImage::class)
@kotlin.OptIn(ExperimentalMaterialApi::class)
@Composable
fun IOHBarcodeScannerScreen(
    onBarcodeScanned: (String?) -> Unit,
    onAnalyticsEvents: (BarcodeAnalyticsEvents) -> Unit,
    onCancelButtonClick: () -> Unit,
    errorMessageTimeLimit: Long
) {
    // Rejecting HalfExpanded in confirmValueChange, together with skipHalfExpanded, keeps the
    // sheet either hidden or fully expanded.
    val sheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
            skipHalfExpanded = true
        )
    val coroutineScope = rememberCoroutineScope()
    // True while scanning counts and false while the sheet is up. The preview reads it to gate
    // detections, and the sheet uses its negation to decide when to move focus.
    val isScanEnabled = remember { mutableStateOf(true) }

    // Restarts whenever the flag changes. While the flag is true, the effect waits the time limit,
    // so 10 seconds becomes 10000 ms, then shows the sheet and turns scanning off. Leaving
    // composition cancels a pending delay.
    LaunchedEffect(isScanEnabled.value) {
        if (!isScanEnabled.value) return@LaunchedEffect
        delay(errorMessageTimeLimit * 1000L)
        sheetState.show()
        isScanEnabled.value = false
    }

    // Hiding the sheet, by any route, turns scanning back on and so restarts the timer above; each
    // time the sheet becomes visible an analytics event is reported. On first composition the
    // sheet is hidden and the flag is already true, so nothing changes.
    LaunchedEffect(key1 = sheetState.isVisible) {
        if (!sheetState.isVisible) {
            isScanEnabled.value = true
        } else {
            onAnalyticsEvents(BarcodeAnalyticsEvents.InvalidBarcodeMessageShownEvent)
        }
    }

    LockScreenOrientation(orientation = Configuration.ORIENTATION_PORTRAIT)

    // The scan-again and camera-error paths pass the shared scope and sheet state to
    // ScanAgainSheetAction and ScanSheetShowAction and invoke the returned function at once.
    ModalBottomSheetLayout(
        sheetContent =
        {
            NoBarcodeFoundComponent(
                onScanAgainButtonClick = { ScanAgainSheetAction(onAnalyticsEvents, coroutineScope, sheetState)() },
                onCancelButtonClick = onCancelButtonClick,
                invalidBarCodeSheetVisible = isScanEnabled.value.not()
            )
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        content = {
            BarcodeScannerCameraPreview(
                onBarcodeScanned, { ScanSheetShowAction(coroutineScope, sheetState)() }, isScanEnabled
            )
        }
    )
}

/**
 * Sets the activity's requested orientation while composed and restores the previous value on
 * dispose. Because it is keyed on orientation, a new value first restores the old one and then
 * applies the new one. Without a reachable activity it does nothing.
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
 * Sheet body with a heading, an explanation, and scan-again and go-back buttons. When
 * invalidBarCodeSheetVisible turns true, it clears the current focus, waits 100 ms and then
 * requests focus. The requester is attached to the column and, only while the flag is true, also
 * to the heading, which is focusable only then.
 */
@Composable
fun NoBarcodeFoundComponent(
    onScanAgainButtonClick: () -> Unit,
    onCancelButtonClick: () -> Unit,
    invalidBarCodeSheetVisible: Boolean = false
) {
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    LaunchedEffect(invalidBarCodeSheetVisible) {
        if (invalidBarCodeSheetVisible) {
            focusManager.clearFocus()
            delay(100L)
            focusRequester.requestFocus()
        }
    }
    var modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(bottom = 32.dp)
        .verticalScroll(rememberScrollState())
        .focusRequester(focusRequester)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both strings are read here so the heading's content description announces them together,
        // while the visible text shows only the invalid-barcode string.
        val invalidBarcode = stringResource(R.string.invalid_barcode)
        val heading = stringResource(R.string.heading)
        val headingModifier =
            if (invalidBarCodeSheetVisible) Modifier.fillMaxWidth().background(PRIMARY_BLUE).padding(16.dp)
                .semantics {
                this.contentDescription = "$invalidBarcode $heading"
            }.focusRequester(focusRequester).focusable()
            else Modifier.fillMaxWidth().background(PRIMARY_BLUE).padding(16.dp).semantics {
                this.contentDescription = "$invalidBarcode $heading"
            }
        Text(
            text = stringResource(id = R.string.invalid_barcode),
            modifier = headingModifier,
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight(700),
            fontFamily = FontFamily(Font(R.font.helvetica_neue_font)),
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(id = R.string.try_scanning_description),
            modifier = Modifier.padding(16.dp),
            color = DarkGray,
            fontSize = 16.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.helvetica_neue_font)),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(16.dp))

        Button(
            onClick = { onScanAgainButtonClick() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            shape = shapes.small,
            colors = ButtonDefaults.buttonColors(
                containerColor = PRIMARY_BLUE
            )
        ) {
            Text(
                text = stringResource(id = R.string.scan_again_btn_txt),
                fontSize = 14.sp,
                fontWeight = FontWeight(700),
                fontFamily = FontFamily(Font(R.font.helvetica_neue_font)),
                textAlign = TextAlign.Center,
                color = Color.White
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        OutlinedButton(
            onClick = { onCancelButtonClick() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            shape = shapes.small,
            border = BorderStroke(1.dp, PRIMARY_BLUE)
        ) {
            Text(
                text = stringResource(id = R.string.go_back_btn_txt),
                color = PRIMARY_BLUE,
                fontSize = 14.sp,
                fontWeight = FontWeight(700),
                fontFamily = FontFamily(Font(R.font.helvetica_neue_font)),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Converts a CameraX frame into an ML Kit InputImage using the frame's rotation and runs detection
 * asynchronously. It reports the first non-null raw value among the detected barcodes, and frames
 * with no barcode produce no callback.
 */
@OptIn(ExperimentalGetImage::class)
private fun processImageProxy(
    barcodeScanner: BarcodeScanner,
    imageProxy: ImageProxy,
    onSuccess: (String?) -> Unit,
    onError: () -> Unit
) {
    imageProxy.image?.let { mediaImage ->
        val inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
        barcodeScanner.process(inputImage)
            .addOnSuccessListener { barcodes ->
                if (!barcodes.isNullOrEmpty()) {
                    onSuccess(barcodes.mapNotNull { it.rawValue }.first())
                }
            }
            .addOnFailureListener { exception ->
                Log.e(TAG, exception.message ?: "")
                // Failures are logged and then reported through onError, which the preview screen
                // routes to its sheet-show action.
                onError()
            }.addOnCompleteListener {
                // The proxy is closed only after detection completes. CameraX delivers the next
                // frame to the analyzer only once the previous proxy is closed, so this paces
                // analysis to the scanner's speed.
                imageProxy.image?.close()
                imageProxy.close()
            }
    }
}
