/*
 * Gives access to card views by position and to how many there are.
 */
package com.eldalix.app.android.ui.digitalmembership;

import androidx.cardview.widget.CardView;

public interface MembershipAdapter {

    CardView getCardViewAt(int position);

    int getCount();
}
