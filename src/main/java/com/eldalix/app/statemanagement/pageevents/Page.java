/*
 * Lists the pages that can emit page events, with a nested Event enum for load and visibility
 * events; both expose their constants as a cached EnumEntries list.
 */
package com.eldalix.app.statemanagement.pageevents;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Pages of the app that can emit page events.
 */
public enum Page {

    NativeHomePage,

    WebHomePage,

    Shop,

    Account,

    PlpFragment,

    Warehouse,

    NativeClp,

    Cart,

    Web,

    SignInAndSecurity,

    ProductDetailPageFragment,

    PasskeyManagement,

    PasskeyCreation;

    @NotNull
    public static EnumEntries<Page> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values() during class initialisation, so every getEntries call returns the
     * same list.
     */
    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public enum Event {

        PageLoad,

        Visible;

        @NotNull
        public static EnumEntries<Event> getEntries() {
            return $ENTRIES;
        }

        private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    }

}
