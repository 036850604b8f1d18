package com.dorrotro.android.client.utils;

import android.content.Context;

/**
 * Stand-in for the SDK's transaction-confirmation UI factory, which the tree lacks (written from
 * AuthenticationController.confirmTransaction): shows a transaction's text for the user to confirm.
 * The SDK's own screen is not part of this build: unless the app sets a factory, no transaction is
 * confirmed (FAILURE).
 */
public abstract class TransactionUIFactory {

    public interface ITransactionUI {
        Outcome openUI(Object parent, String contentBase64, String contentType, Context context);
    }

    private static volatile TransactionUIFactory instance;

    public static TransactionUIFactory getInstance() {
        TransactionUIFactory current = instance;
        return current != null ? current : NOT_AVAILABLE;
    }

    public static void setInstance(TransactionUIFactory factory) {
        instance = factory;
    }

    public abstract ITransactionUI createTransactionUIInstance();

    private static final TransactionUIFactory NOT_AVAILABLE = new TransactionUIFactory() {
        @Override
        public ITransactionUI createTransactionUIInstance() {
            return (parent, content, type, context) -> Outcome.FAILURE;
        }
    };
}
