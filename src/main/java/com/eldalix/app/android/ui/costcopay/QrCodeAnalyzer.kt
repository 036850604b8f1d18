/*
 * Runs ML Kit QR-code detection on CameraX analysis frames and reports the first decoded value
 * through onQrCodeScanSuccess. Each frame's YUV planes are copied into an NV21 array, compressed
 * to JPEG and decoded into a Bitmap before scanning. A new scanner is built for each frame. Both
 * the frame and the scanner are closed only after the scan task completes, whether it succeeded or
 * failed.
 */
package com.eldalix.app.android.ui.costcopay

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import dagger.hilt.android.scopes.ActivityScoped
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import javax.inject.Inject

@ActivityScoped
class QrCodeAnalyzer @Inject constructor() : ImageAnalysis.Analyzer {
    /**
     * Defaults to a no-op, so results are dropped until the caller sets it.
     */
    var onQrCodeScanSuccess : (String) -> Unit = {}

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        imageProxy.image?.let { image ->
            val bitmap = convertImageToBitmap(image)
            val options = BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .build()
            val scanner = BarcodeScanning.getClient(options)
            // Rotation 0 is passed, so the bitmap is scanned as captured.
            val result = scanner.process(bitmap, 0)
            result.addOnSuccessListener { barCodes ->
                if (barCodes.isNotEmpty()) {
                    barCodes.firstOrNull()?.rawValue?.also(onQrCodeScanSuccess)
                }
            }
                .addOnFailureListener {
                    Log.d(TAG, "QR Code Scan Failed: ${it.message}")
                }
                .addOnCompleteListener {
                    // CameraX delivers no further frames to this analyzer until the proxy is
                    // closed.
                    imageProxy.close()
                    scanner.close()
                }
        }
    }

    // Function to convert an Image to a Bitmap
    private fun convertImageToBitmap(image: Image): Bitmap {
        val yBuffer: ByteBuffer = image.planes[0].buffer
        val vuBuffer: ByteBuffer = image.planes[2].buffer

        val ySize: Int = yBuffer.remaining()
        val vuSize: Int = vuBuffer.remaining()

        // The Y bytes fill the start of the array and the third plane's bytes follow, the order
        // the NV21 format reads.
        val nv21 = ByteArray(ySize + vuSize)

        yBuffer.get(nv21, 0, ySize)
        vuBuffer.get(nv21, ySize, vuSize)

        val yuvImage = YuvImage(nv21, ImageFormat.NV21, image.width, image.height, null)
        val out = ByteArrayOutputStream()
        // Quality 50 of 100 keeps the intermediate JPEG small.
        yuvImage.compressToJpeg(Rect(0, 0, yuvImage.width, yuvImage.height), 50, out)
        val imageBytes: ByteArray = out.toByteArray()
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
    }

    companion object {
        private const val TAG = "QrCodeAnalyzer"
    }
}
