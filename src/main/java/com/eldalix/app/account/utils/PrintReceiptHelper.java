/*
 * Sets out the WebView receipt-printing contract: printing HTML content from an Activity, showing
 * or hiding a print button based on a URL, listening for print requests tied to a transaction
 * header id, and releasing the print job. The WebView arguments may be null.
 */
package com.eldalix.app.account.utils;

import android.app.Activity;
import android.webkit.WebView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PrintReceiptHelper {
   void printHtmlWithElementExtraction(@NotNull String htmlContent, @NotNull Activity activity);

   void managePrintReceiptButtonVisibility(@Nullable WebView webView, @NotNull String url);

   void printReceiptListener(@Nullable WebView webView, @NotNull String url, @NotNull String transactionHeaderId);

   void cleanupPrintJob();
}
