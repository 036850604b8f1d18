/*
 * Holds one replaceable clock: getInstance lazily installs a DefaultTimeProvider backed by
 * System.currentTimeMillis, and setInstance swaps in any other ITimeProvider.
 */
package com.dorrotro.android.client.utils;

public class TimeProviderManager {
    private static ITimeProvider provider;

    static public interface ITimeProvider {
        long getCurrentTime();
    }

    static public synchronized ITimeProvider getInstance() {
        if (provider == null) {
            setInstance(new DefaultTimeProvider());
        }
        return provider;
    }

    /**
     * Passing null makes the next getInstance reinstall the default provider.
     */
    static public void setInstance(ITimeProvider tp) {
        provider = tp;
    }

    // default impl
    public static class DefaultTimeProvider implements ITimeProvider {
        private DefaultTimeProvider() {
        }

        @Override
        public long getCurrentTime() {
            return System.currentTimeMillis();
        }
    }
}
