package com.dorrotro.android.client.utils;

import android.app.Activity;

/**
 * Stand-in for the SDK's progress indicator factory, which the tree lacks (written from
 * AdaptiveAuthActivity). Unless the app sets its own, the observer shows nothing.
 */
public abstract class ProgressObserverFactory {
    private static volatile ProgressObserverFactory instance;

    public static ProgressObserverFactory getInstance() {
        ProgressObserverFactory current = instance;
        return current != null ? current : NONE;
    }

    public static void setInstance(ProgressObserverFactory factory) {
        instance = factory;
    }

    public abstract IProgressObserver createProgressObserver(Activity activity);

    private static final ProgressObserverFactory NONE = new ProgressObserverFactory() {
        @Override
        public IProgressObserver createProgressObserver(Activity activity) {
            return new IProgressObserver() {
                @Override
                public void enable(Activity a) {
                }

                @Override
                public void disable() {
                }
            };
        }
    };
}
