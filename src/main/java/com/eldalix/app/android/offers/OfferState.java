package com.eldalix.app.android.offers;

import com.raizlabs.android.coreutils.collections.MappableSet;
import com.raizlabs.android.coreutils.functions.Delegate;

/**
 * Holds the state and progress of one asynchronous offer operation and notifies listeners when
 * either changes. The setters are package-private, so only this package drives updates.
 */
public class OfferState {
    private int mState;
    private long mMaxProgress;
    private long mCurrProgress;

    private MappableSet<OfferStateListener> mListeners = new MappableSet<>();

    public OfferState(int state) {
        this.mState = state;
    }

    /**
     * Gets the currently available progress for the operation
     */
    public long getCurrentProgress() {
        return mCurrProgress;
    }

    /**
     * Gets the total progress for this asynchronous operation
     */
    public long getMaxProgress() {
        return mMaxProgress;
    }

    /**
     * The state of the current operation
     */
    public int getCurrentState() {
        return mState;
    }

    /**
     * Adds a {@link OfferStateListener}, which listens for state updates on a operation.
     *
     * @param listener The listener to add.
     */
    public void addListener(OfferStateListener listener) {
        mListeners.add(listener);
    }

    /**
     * Removes a {@link OfferStateListener} from this state.
     *
     * @param listener The listener to remove.
     * @return true if it was removed successfully
     */
    public boolean removeListener(OfferStateListener listener) {
        return mListeners.remove(listener);
    }

    void setState(final int state) {
        // Listeners hear only real changes; setting the current state again is silent.
        if (mState != state) {
            mState = state;

            // notify listeners
            mListeners.map(new Delegate<OfferStateListener>() {
                @Override
                public void execute(OfferStateListener listener) {
                    listener.onStateChanged(mState);
                }
            });
        }
    }

    void setProgress(long currProgress, long maxProgress) {
        // Both values are stored before anyone is notified, so listeners always get a matching
        // pair. A call with unchanged values notifies nobody.
        if (maxProgress != mMaxProgress || currProgress != mCurrProgress) {
            mMaxProgress = maxProgress;
            mCurrProgress = currProgress;

            // notify listeners
            mListeners.map(new Delegate<OfferStateListener>() {
                @Override
                public void execute(OfferStateListener listener) {
                    listener.onProgressChanged(mCurrProgress, mMaxProgress);
                }
            });
        }
    }

    /**
     * Called when an
     * {@link com.eldalix.app.android.offers.OfferState} receives changes.
     */
    public interface OfferStateListener {

        /**
         * Notifies when the state has changed
         *
         * @param state The current state
         */
        void onStateChanged(int state);

        /**
         * Notifies the progress
         *
         * @param current The current progress
         * @param max     The maximum, or final progress
         */
        void onProgressChanged(long current, long max);
    }

    /**
     * The set of states for an asynchronous operation
     */
    public static class State {
        public static final int Downloading = 50;
        public static final int Importing = 100;
        public static final int Complete = 200;
        public static final int Error = 400;
        public static final int NoOffers = 80;
    }
}
