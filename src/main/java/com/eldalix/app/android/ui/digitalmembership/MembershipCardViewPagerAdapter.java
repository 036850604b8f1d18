/*
 * Feeds a ViewPager2 with one MembershipCardFragment per DigitalCardType; setCards replaces the
 * list and triggers a full refresh.
 */
package com.eldalix.app.android.ui.digitalmembership;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.eldalix.app.ui.account.model.DigitalCardType;

import java.util.List;

class MembershipCardViewPagerAdapter extends FragmentStateAdapter {
    /**
     * Null until setCards runs; getItemCount reports 0 meanwhile, so createFragment is never asked
     * for a page from a null list.
     */
    private List<DigitalCardType> cards;

    public MembershipCardViewPagerAdapter(FragmentManager fm, @NonNull Lifecycle lifecycle) {
        super(fm, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Passes the total and the index so each page knows its place, e.g. position 1 of size 3
        // is the second of three cards.
        return MembershipCardFragment.newInstance(cards.get(position), cards.size(), position);
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }

    public void setCards(List<DigitalCardType> cards) {
        this.cards = cards;
        // Rebinds every page, since no per-item change information is computed.
        notifyDataSetChanged();
    }
}
