package com.eldalix.app.android.digitalmembership;

import androidx.fragment.app.FragmentManager;

import com.eldalix.app.android.vo.DigitalCardType;

import java.util.List;

/**
 * ViewPagerAdapter over the membership cards given at creation, one card fragment a page.
 * Written from its caller (MembershipCardActivity).
 */
class MembershipFragmtPagerAdapter extends ViewPagerAdapter {

    MembershipFragmtPagerAdapter(FragmentManager fm, List<DigitalCardType> cards) {
        super(fm);
        setCards(cards);
    }
}
