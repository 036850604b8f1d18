/*
 * Membership card tiers. Each one stores a string equal to its constant name, and toString returns
 * that stored string.
 */
package com.eldalix.app.android.digitalmembership;

import androidx.annotation.NonNull;

public enum MemberCardType {

     EXECUTIVE("EXECUTIVE"),
     BASIC("BASIC"),
     ABUS("ABUS"),
     AEMP("AEMP");

    private final String cardType;

    MemberCardType(String cardType) {
        this.cardType = cardType;
    }

    @NonNull
    public String toString() {
        return this.cardType;
    }
}
