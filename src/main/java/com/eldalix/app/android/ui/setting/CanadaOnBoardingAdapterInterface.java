/*
 * Callback the province list adapter fires after storing a tapped province.
 */
package com.eldalix.app.android.ui.setting;

public interface CanadaOnBoardingAdapterInterface {
    public void onItemClicked();
}
