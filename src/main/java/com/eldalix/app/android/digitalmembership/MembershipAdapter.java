/*
 * Contract for a source of card views: how many there are and the CardView at a given position.
 */
package com.eldalix.app.android.digitalmembership;

import androidx.cardview.widget.CardView;

public interface MembershipAdapter {

    int getCount();
    CardView getCardViewAt(int position);
}
