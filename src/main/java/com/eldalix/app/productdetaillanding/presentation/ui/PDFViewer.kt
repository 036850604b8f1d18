package com.eldalix.app.productdetaillanding.presentation.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import androidx.navigation.NavController
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A Composable function to display a PDF file from a given URL.
 *
 * @param navController Navigation controller used to navigate back when the PDF viewer is closed or encounters an error.
 * @param showSheet A Boolean indicating whether to show the Share sheet for PDF file opening.
 * @param pdfUrl The URL of the PDF file to be downloaded and displayed.
 *
 * This function performs the following tasks:
 * - Retrieves the current context using [LocalContext].
 * - Downloads the PDF from the provided URL to internal storage using [downloadPDFToInternalStorage].
 * - If successful, opens the PDF file using [openPDFWithIntent], allowing the user to view the PDF in an external app.
 * - Displays an error toast if the PDF file cannot be downloaded or opened.
 * - Navigates back to the previous screen using [NavController.popBackStack] after performing the download and displaying the PDF or encountering an error.
 *
 * The function uses [LaunchedEffect] to launch coroutines that handle network and IO operations without blocking the UI.
 */
@Composable
fun PDFViewer(navController: NavController, showSheet: Boolean, pdfUrl: String) {
    val context = LocalContext.current

    // Keyed on pdfUrl, so a new URL restarts the download and open sequence.
    LaunchedEffect(pdfUrl) {
        try {
            // Takes the last path segment without its extension, e.g. ".../docs/manual.v2.pdf"
            // gives "manual.v2", which is saved as "manual.v2.pdf".
            val pdfViewerTitle = pdfUrl.substringAfterLast("/").substringBeforeLast(".")
            // Network and file work run on the IO dispatcher. The result comes back here so the
            // Toast and startActivity run on the caller's context.
            val filePath = withContext(Dispatchers.IO) {
                downloadPDFToInternalStorage(context, pdfUrl, "${pdfViewerTitle}.pdf")
            }

            if (filePath != null) {
                openPDFWithIntent(context, filePath, showSheet)
            } else {
                Toast.makeText(
                    context,
                    "Unable to load the PDF file. Please try another pdf viewer.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            // This also catches an IllegalArgumentException from FileProvider when the file is
            // outside the provider's configured paths.
            Log.e("PDFViewer", "Error downloading PDF", e)
        } finally {
            // Runs on success, on a failed download and on an exception, so this screen always
            // closes itself after one attempt.
            navController.popBackStack()
        }
    }
}

/**
 * Function to download a PDF file from a given URL and store it in the app's internal storage.
 *
 * @param context The application context used to access the app's file directory.
 * @param pdfUrl The URL of the PDF file to be downloaded.
 * @param fileName The name to be used for the downloaded PDF file.
 * @return The downloaded [File] object if the download is successful, otherwise `null`.
 *
 * This function performs the following tasks:
 * - Creates a [File] object in the app's internal storage.
 * - Opens a connection to the PDF URL and retrieves the input stream using [FirebasePerfUrlConnection].
 * - Copies the content of the input stream to the file using Java's [FileOutputStream].
 * - Returns the downloaded file if successful or logs an error and returns `null` if it fails.
 */
fun downloadPDFToInternalStorage(
    context: Context, pdfUrl: String, fileName: String
): File? {
    // Any failure, such as a malformed URL, a network error or a write error, becomes null instead
    // of being thrown.
    return try {
        // A file with the same name is overwritten, because FileOutputStream truncates it.
        val file = File(context.filesDir, fileName)
        // Wrapping the connection lets Firebase Performance record this request.
        val connection =
            FirebasePerfUrlConnection.instrument(URL(pdfUrl).openConnection()) as URLConnection // Open connection to URL
        val inputStream = connection.inputStream // Get the input stream from the URL connection

        inputStream.use { input ->
            FileOutputStream(file).use { output ->
                input.copyTo(output) // Copy content from input stream to file
            }
        }
        file // Return the file if the download is successful
    } catch (e: Exception) {
        Log.e("PdfViewer", "Failed to download PDF: " + e.message) // Log error message
        null // Return null if download fails
    }
}

/**
 * Function to open a PDF file using an external app.
 *
 * @param context The application context used to start an activity to view the PDF.
 * @param pdfFile The PDF file to be opened.
 * @param showSheet A Boolean to determine whether to show the Share sheet for PDF file opening.
 *
 * This function performs the following tasks:
 * - Generates a content URI from the provided file using [FileProvider].
 * - Creates an [Intent] to view the PDF using an external app, setting the appropriate flags.
 * - If [showSheet] is true, the Share sheet is shown using [Intent.createChooser].
 * - Starts the activity to open the PDF using the provided context.
 * - If no app to view PDFs is found, displays an error toast.
 */
fun openPDFWithIntent(
    context: Context,
    pdfFile: File,
    showSheet: Boolean
) {
    // The authority must match the FileProvider declared for this package.
    val fileUri = FileProvider.getUriForFile(
        context, "${context.packageName}.fileprovider", pdfFile
    ) // Generate a URI for the file
    val intent = Intent(Intent.ACTION_VIEW)
    intent.setDataAndType(fileUri, "application/pdf") // Set the data and MIME type
    // This grant lets the viewer app read the content URI without storage permission of its own.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // The viewer is not kept on the back stack once the user leaves it.
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)

    if (showSheet) {
        // The chooser shows the app picker every time instead of going straight to a default
        // viewer.
        val shareIntent = Intent.createChooser(intent, "Open PDF")
        try {
            context.startActivity(shareIntent) // Start activity to open the PDF
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(
                context, "You need to install a PDF viewer to view this file", Toast.LENGTH_LONG
            ).show() // Show error message
        }
    } else {
        try {
            context.startActivity(intent) // Start activity to open the PDF
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(
                context, "You need to install a PDF viewer to view this file", Toast.LENGTH_LONG
            ).show() // Show error message
        }
    }
}
