package com.eldalix.app.android.ui.saving.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The offers system's state: its listeners hear real changes only, and not after removal. */
public class OfferStateTest {

    private static class Recorder implements OfferState.OfferStateListener {
        final List<String> heard = new ArrayList<>();

        @Override
        public void onProgressChanged(long currentProgress, long maxProgress) {
            heard.add(currentProgress + "/" + maxProgress);
        }

        @Override
        public void onStateChanged(int newState) {
            heard.add("state " + newState);
        }
    }

    @Test
    public void listenersHearOnlyRealChangesAndNothingOnceRemoved() {
        OfferState offerState = new OfferState(OfferState.State.Downloading);
        Recorder recorder = new Recorder();
        offerState.addListener(recorder);

        offerState.setState(OfferState.State.Downloading);
        offerState.setProgress(0, 0);
        offerState.setState(OfferState.State.Importing);
        offerState.setProgress(3, 10);
        offerState.setProgress(3, 10);

        assertEquals(List.of("state 100", "3/10"), recorder.heard);
        assertEquals(OfferState.State.Importing, offerState.getCurrentState());

        assertTrue(offerState.removeListener(recorder));
        assertFalse(offerState.removeListener(recorder));
        offerState.setState(OfferState.State.Complete);
        assertEquals(2, recorder.heard.size());
    }
}
