/*
 * A panel that lets the user pick the current shopping list from a spinner and open it through
 * either a chip or a button, depending on whether native coupons are enabled. init inflates the
 * layout, fetches AnalyticsManager through a Hilt entry point and wires both open controls. setup
 * must then supply the lists, build the adapter and install the selection listener, which reports
 * the choice, updates the chip and adapter title and persists the list id. shoppingListBroadcast
 * later applies renames or selection changes arriving from elsewhere, and cleanup drops the
 * adapter.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.eldalix.app.android.R;
import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.pallet.DesignToken;
import com.google.android.material.chip.Chip;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.util.List;

public class ShoppingListNavigationPanel extends RelativeLayout {
    private static final String TAG = ShoppingListNavigationPanel.class.getSimpleName();
    /**
     * Broadcast names and extra keys; shoppingListBroadcast compares against
     * BROADCAST_ACTION_NAME_CHANGE and treats every other name as a selection change.
     */
    public static final String BROADCAST_ACTION_SELECT_CHANGE = "action_select_change";
    public static final String BROADCAST_ACTION_NAME_CHANGE = "action_name_change";
    public static final String EXTRA_LIST_ID = "listId";
    public static final String EXTRA_LIST_NAME = "listName";
    private Spinner shoppingListSpinner;
    private Chip shoppingListChip;
    private Button viewListBtn;
    /**
     * Package-visible and shared by the click handlers, the selection listener and
     * shoppingListBroadcast; null until setup succeeds and again after cleanup.
     */
    ShoppingListSpinnerAdapter spinnerAdapter;
    private OnShoppingListChipClickListener onShoppingListChipClickListener;
    private AnalyticsManager analyticsManager;

    public interface OnShoppingListSelectedListener {
        /**
         * Receives the id of the list picked in the spinner.
         */
        void onSelected(long selectedListId);
    }

    public interface OnShoppingListChipClickListener {
        /**
         * Receives the selected list when the chip or the button is tapped.
         */
        void onChipClicked(ShoppingList selectedListId);
    }

    public ShoppingListNavigationPanel(Context context) {
        super(context);
        init(context);
    }

    public ShoppingListNavigationPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShoppingListNavigationPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Empties and releases the adapter; setup has to run again before the controls or broadcasts
     * are used.
     */
    public void cleanup() {
        if (spinnerAdapter != null) {
            spinnerAdapter.clear();
            spinnerAdapter = null;
        }
    }

    /**
     * Shared by all three constructors; the inflated layout is attached directly to this
     * RelativeLayout, so the findViewById lookups below search that layout.
     */
    protected void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_saving_add_to_shopping_list, this, true);

        analyticsManager = getAnalyticsManager();

        shoppingListSpinner = findViewById(R.id.saving_to_shopping_list_spinner);
        shoppingListChip = findViewById(R.id.saving_to_shopping_list_chip);
        viewListBtn = findViewById(R.id.currentListBtn);

        shoppingListChip.setOnClickListener((view) -> {
            // Both open controls read the list at the spinner's current position and report the
            // same analytics events before notifying the chip listener, if one is set.
            ShoppingList selectedItem = spinnerAdapter.getItem(shoppingListSpinner.getSelectedItemPosition());
            analyticsManager.reportShoppingListChipClicked();
            analyticsManager.reportShoppingListChipClickedWithParams();
            if (selectedItem != null && onShoppingListChipClickListener != null) {
                onShoppingListChipClickListener.onChipClicked(selectedItem);
            }
        });

        viewListBtn.setOnClickListener((view) -> {
            ShoppingList selectedItem = spinnerAdapter.getItem(shoppingListSpinner.getSelectedItemPosition());
            analyticsManager.reportShoppingListChipClicked();
            analyticsManager.reportShoppingListChipClickedWithParams();
            if (selectedItem != null && onShoppingListChipClickListener != null) {
                onShoppingListChipClickListener.onChipClicked(selectedItem);
            }
        });
    }

    public void setOnShoppingListChipClickListener(OnShoppingListChipClickListener listener) {
        onShoppingListChipClickListener = listener;
    }

    /**
     * Set up the shopping list navigation panel
     *
     * @param listener                 the listener when shopping list selection has been changed
     * @param shoppingLists            the shopping list
     * @param currentSelectedListIndex the current shopping list index
     * @param isNativeCouponEnabled    indicate if the native coupons are enabled
     * @param selectedListName         The selected ShoppingList's name.
     */
    public void setup(final OnShoppingListSelectedListener listener, List<ShoppingList> shoppingLists, int currentSelectedListIndex,
                      boolean isNativeCouponEnabled, String selectedListName) {
        // Without lists there is nothing to show, so the adapter and listeners are left untouched.
        if (getContext() == null || shoppingLists == null || shoppingLists.isEmpty()) {
            return;
        }

        Typeface typeface = getDesignToken().getTypographySet().getFontTypeface();
        spinnerAdapter = new ShoppingListSpinnerAdapter(getContext(), android.R.layout.simple_spinner_item, shoppingLists, isNativeCouponEnabled, selectedListName, typeface);

        // Exactly one open control is visible: the button when native coupons are enabled, the
        // chip otherwise.
        if (isNativeCouponEnabled) {
            viewListBtn.setVisibility(VISIBLE);
            shoppingListChip.setVisibility(GONE);
        } else {
            viewListBtn.setVisibility(GONE);
            shoppingListChip.setVisibility(VISIBLE);
        }

        shoppingListSpinner.setAdapter(spinnerAdapter);

        // default select
        if (currentSelectedListIndex != -1) {
            // The spinner jumps to the given index without animation, and the chip and adapter
            // title take that list's name, e.g. index 2 of lists A, B, C shows C.
            shoppingListSpinner.setSelection(currentSelectedListIndex, false);
            shoppingListChip.setText(spinnerAdapter.getItem(currentSelectedListIndex).getName());
            if (isNativeCouponEnabled) {
                shoppingListChip.setContentDescription(spinnerAdapter.getItem(currentSelectedListIndex).getName());
            }
            spinnerAdapter.setListName(spinnerAdapter.getItem(currentSelectedListIndex).getName());
        } else {
            // An index of -1 means no known selection, so the spinner keeps its default position
            // and the first list's name is shown.
            shoppingListChip.setText(spinnerAdapter.getItem(0).getName());
            if (isNativeCouponEnabled) {
                shoppingListChip.setContentDescription(spinnerAdapter.getItem(0).getName());
            }
            spinnerAdapter.setListName(spinnerAdapter.getItem(0).getName());
        }

        // select callback
        shoppingListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Reached on user picks and through setSelection in shoppingListBroadcast; picks
                // are ignored when setup was given no listener.
                ShoppingList item = spinnerAdapter.getItem(position);
                if (item != null && listener != null) {
                    Log.d(TAG, "on select " + item.getName());
                    listener.onSelected(item.getId());
                    shoppingListChip.setText(item.getName());
                    if (isNativeCouponEnabled) {
                        shoppingListSpinner.setContentDescription(" Current List:" + item.getName());
                    }
                    spinnerAdapter.setListName(item.getName());
                    // Redraws the spinner's views after the adapter's list name changes.
                    spinnerAdapter.notifyDataSetChanged();
                    // Persists the picked list id in GeneralPreferences.
                    getGeneralPreferences().setSelectedListId(item.getId(), true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Views are not constructor-injected, so dependencies come from the singleton component
     * through the application context on each call.
     */
    private HiltEntryPoint getHiltEntryPoint() {
        return EntryPointAccessors.fromApplication(getContext().getApplicationContext(), HiltEntryPoint.class);
    }

    private GeneralPreferences getGeneralPreferences() {
        return getHiltEntryPoint().generalPreferences();
    }

    private DesignToken getDesignToken() {
        return getHiltEntryPoint().designToken();
    }

    private AnalyticsManager getAnalyticsManager() {
        return getHiltEntryPoint().analyticManager();
    }

    /**
     * Hilt entry point on the singleton component exposing the three dependencies this view needs.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        GeneralPreferences generalPreferences();

        DesignToken designToken();

        AnalyticsManager analyticManager();
    }

    public void shoppingListBroadcast(ShoppingListBroadcastDto shoppingListBroadcastDto) {
        // A rename changes the first list with the matching id in place and redraws; an id not in
        // the adapter is ignored.
        if (shoppingListBroadcastDto.getBroadcast_name().equals(BROADCAST_ACTION_NAME_CHANGE)) {
            // The chip text and the adapter's list name follow the rename only for the selected list.
            for (int i = 0; i < spinnerAdapter.getCount(); i++) {
                ShoppingList shoppingList = (ShoppingList) spinnerAdapter.getItem(i);
                if (shoppingList != null && shoppingList.getId() == shoppingListBroadcastDto.getList_id()) {
                    shoppingList.setName(shoppingListBroadcastDto.getList_name());
                    if (i == shoppingListSpinner.getSelectedItemPosition()) {
                        shoppingListChip.setText(shoppingListBroadcastDto.getList_name());
                        spinnerAdapter.setListName(shoppingListBroadcastDto.getList_name());
                    }
                    spinnerAdapter.notifyDataSetChanged();
                    return;
                }
            }
            return;
        }
        // Any other broadcast name is handled as a selection change: e.g. list id 7 at position 2
        // moves the spinner to 2, and the listener installed in setup updates the chip and saved
        // id.
        long listId = shoppingListBroadcastDto.getList_id();
        for (int i = 0; i < spinnerAdapter.getCount(); i++) {
            ShoppingList item = (ShoppingList) spinnerAdapter.getItem(i);
            if (item != null && item.getId() == listId) {
                shoppingListSpinner.setSelection(i);
                return;
            }
        }
    }
}
