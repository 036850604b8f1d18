package com.eldalix.app.account.utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.print.PrintAttributes
import android.print.PrintJob
import android.print.PrintManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.eldalix.app.account.R
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implementation of [PrintReceiptHelper] to handle printing and print button visibility.
 * This class injects CSS to show the print button and manages the print lifecycle,
 * ensuring resources are cleaned up properly.
 */
@Singleton
class PrintReceiptHelperImpl @Inject constructor() : PrintReceiptHelper {

    /**
     * Shared by the singleton across all callers. It is set when a print starts and cleared only
     * by cleanupPrintJob, a missing print container, or the status check reaching a final state.
     */
    private var isPrinting: Boolean = false
    private var printHandler: Handler? = null
    private var cleanupRunnable: Runnable? = null

    /**
     * Creates the main-thread handler used to poll the print job status.
     */
    private fun handlerFactory(): Handler = Handler(Looper.getMainLooper())

    /**
     * Injects custom CSS to ensure the print button is visible and interactable
     * on smaller screens.
     * @param view The WebView where the CSS will be injected.
     * @param printButton The id and `automation-id` of the print button.
     */
    override fun managePrintReceiptButtonVisibility(view: WebView?, printButton: String) {
        // A null WebView makes this a no-op.
        view ?: return
        // language=JS
        val cssStyle = """
            (function() {
                try {
                    var style = document.createElement('style');
                    style.type = 'text/css';
                    style.innerHTML = `${"""
            @media (max-width: 1024px) {
                #$printButton, #$printButton * {
                    display: flex !important;
                    visibility: visible !important;
                    opacity: 1 !important;
                    pointer-events: auto !important;
                    height: auto !important;
                    width: auto !important;
                    max-height: none !important;
                    max-width: none !important;
                }
                button[automation-id="$printButton"] {
                    display: flex !important;
                    visibility: visible !important;
                    opacity: 1 !important;
                    pointer-events: auto !important;
                    height: auto !important;
                    width: auto !important;
                    max-height: none !important;
                    max-width: none !important;
                }
            }
        """.trimIndent()}`;
                    document.head.appendChild(style);
                } catch(e){}
            })();
        """.trimIndent()
        // Each call appends another style element, and its rules apply only at viewport widths up
        // to 1024px. printButton goes unescaped into CSS selectors inside a JS template literal,
        // so it must be a plain identifier with no quotes or backticks.
        try {
            view.evaluateJavascript(cssStyle, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels the pending print status check and resets the printing state.
     */
    override fun cleanupPrintJob() {
        // Only stops polling and resets the flag. A temporary WebView already in the container
        // stays there.
        cleanupRunnable?.let { printHandler?.removeCallbacks(it) }
        printHandler = null
        cleanupRunnable = null
        isPrinting = false
    }

    /**
     * Prepares the provided HTML content within a temporary WebView, then 
     * triggers a native print job. Cleans up resources after printing completes or times out.
     * @param htmlContent The HTML string to print.
     * @param activity The Activity from which to launch the print dialog.
     */
    override fun printHtmlWithElementExtraction(htmlContent: String, activity: Activity) {
        // A second request while a job is pending is dropped, not queued.
        if (isPrinting) {
            return
        }
        isPrinting = true

        // Container that hosts the temporary WebView
        val container = activity.findViewById<FrameLayout>(R.id.printContainer)
        // Reset here so a later click can try again.
        if (container == null) {
            isPrinting = false
            return
        }

        val fullHtml = "<html><head><title>Print</title></head><body>$htmlContent</body></html>"

        // Added to the activity's print container. Only the status check below removes and
        // destroys it.
        val tempWebView = webViewFactory(activity).apply {
            container.addView(this)
        }

        tempWebView.loadDataWithBaseURL(null, fullHtml, "text/html", "UTF-8", null)
        // Local time to the second, giving a name shaped like Invoice_yyyyMMdd_HHmmss.
        val jobName = "Invoice_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())

        // The status check reaches the views only through these references. Once they are cleared,
        // removal and destroy are skipped.
        val containerRef = WeakReference(container)
        val tempWebViewRef = WeakReference(tempWebView)

        tempWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                val context = tempWebView.context as? Activity ?: return
                val printManager = context.getSystemService(Context.PRINT_SERVICE) as? PrintManager ?: return
                val targetWebView = tempWebViewRef.get() ?: return
                // Built only after the page finishes loading, so the adapter renders the loaded
                // HTML.
                val printAdapter = targetWebView.createPrintDocumentAdapter(jobName)
                val printAttributes = PrintAttributes.Builder().build()
                // print() returns at once, and the job's state is polled below.
                val printJob: PrintJob = printManager.print(jobName, printAdapter, printAttributes)

                // The first check runs immediately, then more at 500 ms intervals. The WebView is
                // torn down only once the job reaches a final state.
                var retryCount = 0
                val handler = handlerFactory()
                // Kept so cleanupPrintJob can cancel the pending check.
                printHandler = handler

                val checkPrintStatusRunnable = object : Runnable {
                    override fun run() {
                        val cont = containerRef.get()
                        val wv = tempWebViewRef.get()
                        if (printJob.isCompleted || printJob.isCancelled || printJob.isFailed) {
                            // The view is removed from the container before destroy().
                            cont?.removeView(wv)
                            wv?.run {
                                clearHistory()
                                removeAllViews()
                                destroy()
                            }
                            isPrinting = false
                            return
                        }
                        if (retryCount < 120) {
                            retryCount++
                            handler.postDelayed(this, 500)
                        } else {
                            // The job is still running and may still use the WebView.
                            handler.postDelayed(this, 500)
                        }
                    }
                }
                // Stored for cleanupPrintJob to remove from the handler.
                cleanupRunnable = checkPrintStatusRunnable
                handler.post(checkPrintStatusRunnable)
            }
        }
    }


    /**
     * Sets up an observer for the print button in the DOM. When the user clicks the print button,
     * sends the targeted HTML back to Android for printing via bridge.
     * @param view WebView for injecting JS.
     * @param onClickHandler The `automation-id` attribute of the print button.
     * @param dataToPrint The `id` of the element containing data for printing.
     */
    override fun printReceiptListener(view: WebView?, onClickHandler: String, dataToPrint: String) {
        // The previous observer is disconnected first, so repeated calls keep one observer on the
        // body subtree. The per-button flag stops a button from getting two click handlers. The
        // HTML is captured at click time, and is an empty
        // string if the element is missing. Clicks reach Android only through a bridge named
        // Android exposing onPrintButtonClicked.
        view ?: return
        // language=JS
        val printReceipt = """
        (function() {
            try {
                // Disconnect any previous observer (avoid leak/duplication!)
                if (window._androidPrintObserver) {
                    window._androidPrintObserver.disconnect();
                    window._androidPrintObserver = null;
                }
                function addListener() {
                    var btn = document.querySelector('[automation-id="$onClickHandler"]');
                    if (btn && !btn._androidListenerAdded) {
                        btn._androidListenerAdded = true;
                        btn.addEventListener('click', function() {
                            var el = document.getElementById('$dataToPrint');
                            var html = el ? el.outerHTML : '';
                            if (window.Android && window.Android.onPrintButtonClicked) {
                                window.Android.onPrintButtonClicked(html);
                            }
                        });
                    }
                }
                // Re-attach observer to catch nav changes, but do NOT disconnect on first match!
                var observer = new MutationObserver(addListener);
                window._androidPrintObserver = observer;
                observer.observe(document.body, {childList: true, subtree: true});
                addListener();
            } catch(e) {}
        })();
    """.trimIndent()
        try {
            view.evaluateJavascript(printReceipt, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Creates the temporary WebView used for printing.
     */
    private fun webViewFactory(context: Context): WebView = WebView(context)

}
