package com.eldalix.app.android.ui.costcopay

import androidx.appcompat.app.AppCompatActivity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.eldalix.app.android.R
import com.eldalix.app.android.config.debugMenu.addDebugButton
import com.eldalix.app.android.databinding.ActivityQrCodeScannerBinding
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsEvents
import com.eldalix.app.android.ui.debug.DebugMenuButtonController
import com.eldalix.app.android.ui.main.EnterToShoppingContextFlowViewModel
import com.eldalix.app.android.util.NavigationUtil
import com.eldalix.app.android.util.permissionutil.PermissionUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Scans a QR code with the back camera (CameraX preview + [QrCodeAnalyzer]) for the web page that
 * asked for it (EcommWebInterface.openQRCodeScanner). The first code read is returned as the "url"
 * extra with RESULT_OK, which WebViewFragmentHelper.onActivityResult loads; without the camera
 * permission, or on back, the result is RESULT_CANCELED.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class QrCodeScannerActivity : Hilt_QrCodeScannerActivity() {

    @Inject
    lateinit var qrCodeAnalyzer: QrCodeAnalyzer

    @Inject
    lateinit var permissionUtil: PermissionUtil

    @Inject
    lateinit var debugMenuButtonController: DebugMenuButtonController

    @Inject
    lateinit var navigationUtil: NavigationUtil

    private lateinit var binding: ActivityQrCodeScannerBinding

    private val qrCodeScannerViewModel: QrCodeScannerViewModel by viewModels()

    private val enterToShoppingContextFlowViewModel: EnterToShoppingContextFlowViewModel by viewModels()

    private var cameraPermissionRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrCodeScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        addDebugButton(debugMenuButtonController)
        qrCodeAnalyzer.onQrCodeScanSuccess = { scannedValue -> onQrCodeScanned(scannedValue) }
        observeShoppingContextsEvents()
        startCameraOrAskPermission()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (permissionUtil.checkCameraPermission(this)) {
            startCamera()
        } else {
            // The user declined the camera: nothing can be scanned.
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    private fun startCameraOrAskPermission() {
        if (permissionUtil.checkCameraPermission(this)) {
            startCamera()
        } else if (!cameraPermissionRequested) {
            cameraPermissionRequested = true
            permissionUtil.requestCameraPermission(this)
        }
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(binding.previewView.surfaceProvider)
            }
            // Only the latest frame is analysed; the analyzer closes each frame when its scan ends.
            val imageAnalysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
                .also { it.setAnalyzer(ContextCompat.getMainExecutor(this), qrCodeAnalyzer) }
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageAnalysis)
        }, ContextCompat.getMainExecutor(this))
    }

    private fun onQrCodeScanned(scannedValue: String) {
        // Several frames can hold the code; only the first one read ends the screen.
        if (isFinishing) return
        setResult(RESULT_OK, Intent().putExtra("url", scannedValue))
        finish()
    }

    private fun observeShoppingContextsEvents() {
        qrCodeScannerViewModel.shoppingContextsEvents.observe(this) { event ->
            when (event) {
                ShoppingContextsEvents.Event.Dismiss -> {
                    navigationUtil.dismissShoppingContext(parent = supportFragmentManager)
                }

                is ShoppingContextsEvents.Event.DismissAndOpen -> {
                    navigationUtil.dismissShoppingContextWithOpenNew(
                        parent = supportFragmentManager,
                        afterDismissed = {
                            enterToShoppingContextFlowViewModel.tryToNavigateToShoppingContext(
                                targetUrl = event.url,
                                containerId = R.id.overlay_fragment_container,
                                fragmentManager = supportFragmentManager
                            )
                        }
                    )
                }
            }
        }
    }
}
