package com.eldalix.app.account.utils

import android.app.Activity
import android.util.Log
import android.webkit.JavascriptInterface

/**
 * JavaScript bridge interface for handling print receipt actions from the WebView.
 * Bridges JavaScript calls to Android print logic, e.g., when a print button is clicked in the HTML.
 *
 * @param activity: The current Activity for context-dependent UI/actions.
 * @param printReceiptHelper: Used to process and trigger actual printing from received HTML.
 */
class PrintReceiptInterface(
    val activity: Activity,
    val printReceiptHelper: PrintReceiptHelper
) {

    /**
     * Called from JavaScript when the print button is clicked in the WebView.
     * Ensures printing is only executed on the main thread and handles exceptions.
     *
     * @param html The HTML string to print. Should contain the receipt or relevant content.
     */
    @JavascriptInterface
    fun onPrintButtonClicked(html: String) {
        // JavascriptInterface calls arrive on a WebView background thread. The helper touches
        // views and unsynchronized state, so the work is posted to the UI thread.
        activity.runOnUiThread {
            try {
                printReceiptHelper.printHtmlWithElementExtraction(html, activity)
            } catch (e: Exception) {
                // Failures are only logged, and nothing is reported back to the page.
                Log.e("EcommWebInterface", "Error while attempting to print receipt HTML", e)
            }
        }
    }
}
