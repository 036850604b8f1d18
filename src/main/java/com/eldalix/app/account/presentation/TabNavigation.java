package com.eldalix.app.account.presentation;

public interface TabNavigation {
    void selectHomeTab();
    void selectWareHouseTab();
    void onSavingsTabSelected();
    /**
     * Tells whether the account fragment is currently the active one.
     */
    boolean checkActiveFragmentIsAccount();
}
