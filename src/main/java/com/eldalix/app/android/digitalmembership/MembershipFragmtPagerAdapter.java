package com.eldalix.app.android.digitalmembership;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.eldalix.app.android.vo.DigitalCardType;

import java.util.List;

/**
 * A pager adapter over the membership cards given at creation, one card fragment a page.
 * Written from its caller (MembershipCardActivity), beside ViewPagerAdapter.
 */
class MembershipFragmtPagerAdapter extends FragmentPagerAdapter {

    private final List<DigitalCardType> cards;

    MembershipFragmtPagerAdapter(FragmentManager fm, List<DigitalCardType> cards) {
        super(fm);
        this.cards = cards;
    }

    @Override
    public Fragment getItem(int position) {
        return MembershipCardFragment.newInstance(cards.get(position), cards.size(), position);
    }

    @Override
    public int getCount() {
        return cards == null ? 0 : cards.size();
    }
}
