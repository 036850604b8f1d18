package com.eldalix.app.sdui.presentation;

import org.jetbrains.annotations.NotNull;

/**
 * Fires tracking beacons for native components. Every URL and item field is non-null, and no
 * method returns a result, so each implementation must handle its own failures.
 */
public interface NativeComponentBeaconHandler {

    /**
     * Trigger Adbutler click beacon for click event
     *
     * @param redirectUrl adbutler redirectUrl
     */
    void onTriggerAdbutlerClickBeacon(@NotNull String redirectUrl);

    /**
     * Trigger Adbutler view beacon for view event
     *
     * @param viewUrl  adbutler viewUrl
     */
    void onTriggerAdbutlerViewBeacon(@NotNull String viewUrl );

    /**
     * Trigger Criteo click beacon
     */
    void onTriggerCriteoClickBeacon( @NotNull String criteoClickUrl);

    /**
     * Trigger Criteo view beacon
     */
    void onTriggerCriteoViewBeacon(@NotNull String criteoViewURL);

    /**
     * Trigger Criteo video beacon
     */
    void onTriggerCriteoVideoBeacon(@NotNull String criteoVideoURL);

    /**
     * Trigger Criteo add-to-cart beacon
     *
     * @param position  position for item
     * @param id        id for item
     * @param priceName priceName for item
     * @param group     group for item
     */
    void onTriggerAddToCartCriteoBeacon(int position, @NotNull String id, @NotNull String  priceName , @NotNull String  group);
}
