package com.eldalix.app.android.ui.saving.offers;

import com.raizlabs.android.coreutils.collections.MappableSet;

/**
 * Holds and manages the state of the overall offers system (from pulling data to
 * generating offer books).
 */
public class OfferState {

    /**
     * When a status changes on the system. This can be used to listen to how the offers are processed.
     */
    public static class State {
        /**
         * The values do not follow processing order: Downloading 50 is less than NoOffers 80,
         * which is less than Importing 100. Compare states by equality, never by size.
         */
        public static final int Importing = 100;
        public static final int Downloading = 50;
        public static final int NoOffers = 80;
        public static final int Complete = 200;
        public static final int Error = 400;
    }

    private MappableSet<OfferStateListener> mListeners = new MappableSet<>();
    private int mState;
    private long mCurrProgress;
    private long mMaxProgress;

    /**
     * Constructor which sets the state
     */
    public OfferState(int state) {
        mState = state;
    }

    /**
     * Adds a listener that can listen for state and progress changes.
     */
    public void addListener(OfferStateListener listener) {
        mListeners.add(listener);
    }

    /**
     * Returns the current offers progress
     */
    public long getCurrentProgress() {
        return mCurrProgress;
    }

    /**
     * Returns the current offers state
     */
    public int getCurrentState() {
        return mState;
    }

    /**
     * Returns the max progress for the offer task
     */
    public long getMaxProgress() {
        return mMaxProgress;
    }

    /**
     * Removes an offer state listener
     */
    public boolean removeListener(OfferStateListener listener) {
        return mListeners.remove(listener);
    }

    /**
     * Sets the progress for the specific offer task.
     */
    void setProgress(long currentProgress, long maxProgress) {
        // Listeners hear only real changes. Progress starts at 0 of 0, so a first call of
        // setProgress(0, 0) notifies no one.
        if (maxProgress != mMaxProgress || currentProgress != mCurrProgress) {
            mMaxProgress = maxProgress;
            mCurrProgress = currentProgress;
            mListeners.map(listener -> listener.onProgressChanged(mCurrProgress, mMaxProgress));
        }
    }

    /**
     * Sets the current state of the offers.
     */
    void setState(int state) {
        // Repeating the current state is a no-op and fires no callback.
        if (mState != state) {
            mState = state;
            mListeners.map(listener -> listener.onStateChanged(mState));
        }
    }

    /**
     * A listener which can be used to listen to state changes and progress changes
     */
    public interface OfferStateListener {
        /**
         * When the progress has indeed changed
         */
        void onProgressChanged(long currentProgress, long maxProgress);

        /**
         * When the state has indeed changed
         */
        void onStateChanged(int newState);
    }
}
