/*
 * Chooses which view slides up behind a membership card: the rewards view or the resale card back.
 */
package com.eldalix.app.android.digitalmembership;

public enum CardType {
    REWARDS,
    RESALE
}
