/*
 * Names the member card kinds, each paired with a code string that toString returns instead of the
 * constant's name.
 */
package com.eldalix.app.android.ui.digitalmembership;

import androidx.annotation.NonNull;

public enum MemberCardType {
    EXECUTIVE("EXECUTIVE"),
    BASIC("BASIC"),
    ABUS("ABUS"),
    AEMP("AEMP"),
    HOUSEHOULDER("MHSE"),
    MEMBERADDED("MADD");

    private final String cardType;

    private MemberCardType(final String cardType) {
        this.cardType = cardType;
    }

    @NonNull
    @Override
    public String toString(){
        return this.cardType;
    }
}
