package com.eldalix.app.warehouse.warehousemain.analytics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This interface contains methods to report warehouse related analytics events.
 * Any warehouse analytics events should be added to this interface and implemented in subclasses.
 */

public interface WarehouseAnalytics {

    /**
     * This method will report that the user has clicked on a department category pill.
     * @param warehouseNumber : warehouse that categories are related to
     * @param department : department name that has been clicked on
     * @param isMyWarehouse : whether the department belongs to user's warehouse or not
     */
    void reportWarehouseDepartmentClickEvent(int warehouseNumber, @NotNull String department, boolean isMyWarehouse);

    /**
     * This method will report that the department bottom sheet has been loaded.
     * @param warehouseNumber : warehouse that bottom sheet is related to
     * @param department : department name of the bottom sheet
     */
    void reportWarehouseBottomSheetPageLoadEvent(int warehouseNumber, @NotNull String department);

    /**
     * This method will report that the user has clicked on the Call button on
     * department bottom sheet
     * @param warehouseNumber : warehouse that bottom sheet is related to
     * @param department : department name that has been clicked on
     * @param isAnchorWarehouse : flag indicating whether details belong to "my" warehouse or not
     */
    void reportBottomSheetCallButtonClickEvent(int warehouseNumber, @NotNull String department, boolean isAnchorWarehouse);

    /**
     * This method will report that the user has clicked on the call link of a warehouse.
     * @param warehouseNumber : warehouse that details are related to
     * @param isAnchorWarehouse : flag indicating whether details belong to "my" warehouse or not
     */
    void reportWarehouseCallEvent(int warehouseNumber, boolean isAnchorWarehouse);

    /**
     * This method will report that the user has
     * clicked on the warehouse details arrow
     */
    void reportWarehouseDetailsArrowClick();

    /**
     * This method will report that the user has
     * clicked on the go to home button on department bottom sheet
     * @param warehouseNumber : warehouse that bottom sheet is related to
     * @param department : department name that has been clicked on
     * @param isAnchorWarehouse : flag indicating whether details belong to "my" warehouse or not
     */
    void reportBottomSheetGoToHomeButtonClickEvent(int warehouseNumber, @NotNull String department, boolean isAnchorWarehouse);

    /**
     * This method will report that the user has clicked on back button on warehouse details.
     * @param warehouseId : id related to warehouse for which user has clicked on the back button.
     */
    void reportWarehouseDetailsBackEvent(int warehouseId);

    /**
     * This method will report that the user has closed the warehouse detail sheet.
     * @param warehouseNumber : warehouse whose details sheet has been closed
     */
    void reportWarehouseDetailSheetCloseClick(@Nullable Integer warehouseNumber);

    /**
     * This method will report that the user has clicked on bottom sheet header back button to open search screen.
     * @param warehouseNumber : warehouse whose details sheet the back button was clicked on
     */
    void reportWarehouseDetailSheetBackClick(@Nullable Integer warehouseNumber);

    /**
     * This method will report that the user has closed the department bottom sheet.
     * @param warehouseNumber : warehouse that bottom sheet is related to
     * @param departmentName : department name that has been clicked on
     */
    void reportBottomSheetCloseButtonClickEvent(int warehouseNumber, @NotNull String departmentName);

    /**
     * This method will report that the user has clicked on direction link of a warehouse.
     * @param warehouseNumber : warehouse that details are related to
     * @param isAnchor : flag indicating whether details belong to "my" warehouse or not
     */
    void reportWarehouseDirectionClickEvent(int warehouseNumber, boolean isAnchor);

    /**
     * This method will report that the user has selected a new warehouse to be added.
     * @param warehouseNumber : new warehouse's warehouse number
     */
    void reportSetMyWarehouseEvent(int warehouseNumber);

    /**
     * This method will report that the user has selected a new warehouse to be added.
     * @param warehouseNumber : new warehouse's warehouse number
     */
    void reportSetMyWarehouseClickEvent(int warehouseNumber);

    /**
     * This method will report that the warehouse details screen has been loaded.
     * @param warehouseId : id related which warehouse's details screen user has visited
     * @param isAnchorWarehouse : flag indicating whether details belong to "my" warehouse or not
     */
    void reportWarehouseDetailsPageLoadEvent(int warehouseId, boolean isAnchorWarehouse);

    /**
     * This method will report that the user has searched for a warehouse.
     * @param searchTerm : search term user has used to search warehouse
     */
    void reportWarehouseSearchEvent(@NotNull String searchTerm);

    /**
     * This method will report that the user has taken some action in warehouse search screen.
     */
    void reportSearchTermEvent(@NotNull String searchTerm);

    /**
     * This method will report that the search term returned no warehouses
     */
    void reportZeroSearchResultEvent();

    /**
     * This method will report that the user has clicked on back arrow in warehouse search results
     */
    void reportSearchResultBackClickEvent();

    /**
     * This method will report that the user has clicked on X icon to clear warehouse search results
     */
    void reportClearSearchResultClickEvent();

    /**
     * Report event "see all events" clicked
     */
    void reportSeeAllEventClicked(int warehouseNumber);

    /**
     * Reports that a special event was clicked for warehouseNumber. The parameter is a primitive
     * int, so callers cannot pass null here, unlike the methods taking a nullable Integer. Every
     * implementing class must supply this method, since the interface gives it no body.
     */
    void reportSpecialEventClicked(int warehouseNumber);

    /**
     * Reports that the special event detail screen has loaded for warehouseNumber. It takes a
     * primitive int, so a caller holding a nullable Integer must unbox it first, and unboxing null
     * throws NullPointerException.
     */
    void reportSpecialEventDetailPageLoad(int warehouseNumber);

    /**
     * Reports that the reminder for a special event was toggled at warehouseNumber. One method
     * covers both directions, so an implementation must branch on addReminder to report the right
     * state. Both parameters are primitives, so neither can be null.
     */
    void reportEventToggleReminderEvent(int warehouseNumber, boolean addReminder);

    /**
     * This method will report that the user has closed the warehouse search sheet.
     */
    void reportWarehouseSearchSheetCloseClick();

    /**
     * This method will report the event when a new bottom sheet to select warehouse is opened.
     */
    void reportWarehouseSearchPageLoadEvent(boolean isAnchorNull);

    /**
     * This method will report that the warehouse selector row has been clicked.
     */
    void reportWarehouseSelectorRowClicked();

    /**
     * This method will report when Set as my warehouse button is clicked
     */
    void reportSetAsMyWarehouseClick(@Nullable Integer warehouseNumber);

    /**
     * This method will report when Filter CTA is clicked (before the filter screen is loaded)
     * @param isFilterApplied flag telling whether any filter has already been applied or not
     */
    void reportFilterClickEvent(boolean isFilterApplied);

    /**
     * This method will report when the user views "Filters" screen
     */
    void reportWarehouseFilterPageLoadEvent();

    /**
     * This method will report when Apply Filters button is clicked
     * @param isFilterChanged: flag indicating whether any filter has changed or not
     */
    void reportApplyFilterClickEvent(boolean isFilterChanged);

    /**
     * This method will report when a warehouse map pin is clicked
     */
    void reportWarehousePinClickEvent();

    /**
     * This method will report the warehouse page load
     */
    void reportWarehousePageLoadEvent();

    /**
     * This method will report about screen which shows change warehouse bottom sheet
     */
    void reportChangeWarehousePageLoad();

    /**
     * This method will report when current location is clicked
     */
    void reportCurrentLocationClickEvent();

    /**
     * This method will report when change warehouse button is clicked
     */
    void reportChangeWarehouseButtonClick();

    /**
     * This method will report when delivery tab is clicked
     */
    void reportDeliveryTabClick();

    /**
     * This method will report when warehouse tab is clicked
     */
    void reportWarehouseTabClick();

    /**
     * This method will report the click of Update Delivery Location Button
     */
    void reportDeliveryUpdateLocationClick();

    /**
     * This method will report the click of Change Delivery ZIP code Button
     */
    void reportDeliveryChangeZipCodeClick();
}
