/*
 * Holds the repository's membership and card list as LiveData for the card fragments, loading both
 * once on the first init call; getAllCards returns null until init has run.
 */
package com.eldalix.app.android.digitalmembership;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.eldalix.app.android.repository.MemberShipRepository;
import com.eldalix.app.android.vo.DigitalCardType;

import java.util.List;

import javax.inject.Inject;

/**
 * A view model class for membership card fragments.
 *
 */

public class MembershipCardViewModel extends ViewModel {

    private MemberShipRepository repo;
    private LiveData<DigitalCardType> memberShipData;
    private LiveData<List<DigitalCardType>> mCards;
    @Inject
    public MembershipCardViewModel(MemberShipRepository repository) {
        repo = repository;

    }

    public void init() {
        if (this.memberShipData != null) {
            // ViewModel is created per Activity
            // Fragments may call init() multiple times
            return;
        }
        memberShipData = repo.getMembership();
        mCards = repo.getMembershipCards();
    }


    /**
     * Returns the card list LiveData captured by the first init call.
     */
    LiveData<List<DigitalCardType>> getAllCards() {
        return mCards;
    }


}
