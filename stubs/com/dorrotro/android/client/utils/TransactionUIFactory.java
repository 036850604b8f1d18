package com.dorrotro.android.client.utils;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the SDK's transaction-confirmation UI factory, which the tree lacks (written from
 * AuthenticationController.confirmTransaction and Fido2IntentHelperActivity): shows a transaction's
 * content for the user to confirm. Unless the app sets a factory, the content is shown in the SDK's
 * ConfirmationActivity, started through the caller's ActivityProxy: an image (image/...) as its
 * Base64, a text as the text its URL-safe Base64 holds (a content that is no such Base64 as it is);
 * the outcome is the activity's (FAILURE when it gives none).
 */
public abstract class TransactionUIFactory {

    private static volatile TransactionUIFactory instance;

    public static TransactionUIFactory getInstance() {
        TransactionUIFactory current = instance;
        return current != null ? current : CONFIRMATION_ACTIVITY;
    }

    public static void setInstance(TransactionUIFactory factory) {
        instance = factory;
    }

    public abstract ITransactionUI createTransactionUIInstance();

    private static String text(String content) {
        try {
            return new String(Base64.decode(content, Base64.URL_SAFE), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return content;
        }
    }

    private static final TransactionUIFactory CONFIRMATION_ACTIVITY = new TransactionUIFactory() {
        @Override
        public ITransactionUI createTransactionUIInstance() {
            return (parent, content, contentType, extensions) -> {
                ActivityProxy activityProxy = (ActivityProxy) parent;
                Intent intent = activityProxy.createIntent(ConfirmationActivity.class);
                if (contentType != null && contentType.startsWith("image/")) {
                    intent.putExtra(ConfirmationActivity.KEY_PROMPT_IMG_64, content);
                } else {
                    intent.putExtra(ConfirmationActivity.KEY_PROMPT_TEXT, text(content));
                }
                Object outcome = activityProxy.startActivityForResult(intent, (Bundle) null);
                return outcome instanceof Outcome ? (Outcome) outcome : Outcome.FAILURE;
            };
        }
    };
}
