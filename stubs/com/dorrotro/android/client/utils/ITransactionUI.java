package com.dorrotro.android.client.utils;

import java.util.Map;

/**
 * Written for the SDK core that the tree lacks (from AuthenticationController.confirmTransaction
 * and Fido2IntentHelperActivity): shows a transaction's text for the user to confirm, and gives
 * the user's outcome. extensions holds the UI's extension values (may be null).
 */
public interface ITransactionUI {
    Outcome openUI(Object parent, String content, String contentType, Map<String, String> extensions);
}
