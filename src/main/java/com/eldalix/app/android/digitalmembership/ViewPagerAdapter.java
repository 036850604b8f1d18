/*
 * Supplies the pager with one MembershipCardFragment per card, giving each its card, the total
 * card count and its own position.
 */
package com.eldalix.app.android.digitalmembership;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.eldalix.app.android.vo.DigitalCardType;

import java.util.List;

class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<DigitalCardType> cards;

    /**
     * Keeps the caller's list reference and notifies the pager so it asks for the count and pages
     * again.
     */
    public void setCards(List<DigitalCardType> list) {
        this.cards = list;
        notifyDataSetChanged();
    }

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return MembershipCardFragment.newInstance(cards.get(position),cards.size(),position);
    }
    @Override
    public int getCount() {
        // A null list counts as zero pages, so getItem is not asked for a position before cards
        // are set.
        return cards==null ? 0 : cards.size();
    }
}
