/*
 * Binds each Warehouse to a nearby-warehouses row and picks one of three display cases: warehouse
 * and gas both coming soon, a future-opening warehouse when the early-gas flag is on, or a normal
 * row with hours and an optional gas countdown. While binding, every status string shown on screen
 * is also collected into one content description, and the distance from the optional location is
 * added last. Strings and the WarehouseManager come from a Hilt entry point on the application
 * context, looked up at bind time and at click time, because the adapter is built with a plain
 * constructor.
 */
package com.eldalix.app.android.ui.findastore.list;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CurrentHoursView;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.ui.warehouse.hours.CurrentHours;
import com.eldalix.app.android.ui.warehouse.model.OpeningOrder;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.ui.warehouse.model.WarehouseExt;
import com.eldalix.app.android.util.ContextExt;
import com.eldalix.app.android.util.DateUtil;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.location.LocationUtil;
import com.eldalix.app.translation.localizedstrings.WarehouseStringUseCaseImpl;
import com.google.android.gms.maps.model.LatLng;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

public class WarehouseMapListAdapter extends ListBasedAdapter<Warehouse, WarehouseMapListAdapter.WarehouseMapListItemHolder> {
    private static final String TAG = WarehouseMapListAdapter.class.getSimpleName();
    /**
     * Reference point for distances. When it is null, the distance view is set INVISIBLE, so it
     * keeps its layout space, and no distance is added to the description.
     */
    private final LatLng mLocation;
    private final LocationUtil locationUtil;
    /**
     * Feature flag passed to the constructor and boxed here. It gates both the future-opening case
     * and the gas countdown in the normal case.
     */
    private final Boolean warehouseEarlyGasWarehouseEnabled;

    /**
     * Holders are reused across positions, so each visible branch sets the visibility, layout
     * params, icons and labels it depends on again. A row hidden by an earlier bind (GONE with 0x0
     * params) would otherwise stay hidden.
     */
    @Override
    protected void onBindViewHolder(final WarehouseMapListItemHolder holder, final Warehouse warehouse, int sectionPosition) {
        holder.WarehouseName.setText(warehouse.getName());
        StringBuilder warehouseDescription = new StringBuilder();

        // The name is followed by a space because the hours accessibility text is appended right
        // after it with no comma; the other parts are appended with ", ".
        warehouseDescription.append(warehouse.getName()).append(" ");
        // Detect if warehouse has an opening date in the future
        boolean isFutureOpeningWarehouse = false;
        // If the date check throws, the error is logged and the flag stays false, so the row falls
        // through to the other cases.
        try {
            if (!StringExt.isNullOrEmpty(warehouse.getOpeningDate())) {
                isFutureOpeningWarehouse = DateUtil.isOpenOnFuture(warehouse.getOpeningDate());
            }
        } catch (Exception e) {
            Log.e(TAG, "Error checking if warehouse is future", e);
        }
        
        // Handle warehouse coming soon scenarios
        boolean isWarehouseAndGasComingSoon = WarehouseExt.isWarehouseAndGasComingSoon(warehouse);
        boolean isStandaloneGas = warehouse.isStandaloneGas();

        String gasStationStatus = "";
        String warehouseStatus = "";

        // Resolved again on every bind through the entry point, not cached on the adapter.
        WarehouseStringUseCaseImpl warehouseStringUseCaseImpl = getWarehouseStringUseCaseImpl(holder.itemView);

        if (isWarehouseAndGasComingSoon) {
            int warehouseDays = WarehouseExt.daysToWarehouseOpening(warehouse);
            int gasStationDays = WarehouseExt.daysToGasStationOpening(warehouse);

            // A day count of -1 is treated as "no known date". When both dates are unknown, the
            // row is collapsed to 0x0 and the method returns early, so no click listener, content
            // description or accessibility setup is applied to it.
            if (warehouseDays == -1 && gasStationDays == -1) {
                // Hide the item completely if no opening dates exist
                holder.itemView.setVisibility(View.GONE);
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));        
                return;
            } else {
                // Show the item and display the appropriate opening info
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.warehouseComingSoonText.setVisibility(View.VISIBLE);
                // Determine if warehouse opens first
                boolean isWarehouseFirst = WarehouseExt.getOpeningOrder(warehouse) == OpeningOrder.WAREHOUSE_FIRST;

                // The countdown follows whichever opens first. WAREHOUSE_FIRST uses the warehouse
                // day count and strings; any other order uses the gas station ones.
                int daysToOpen;
                String prefix;
                if (isWarehouseFirst) {
                    daysToOpen = WarehouseExt.daysToWarehouseOpening(warehouse);
                    prefix = warehouseStringUseCaseImpl.getWarehouseComingSoonString();
                } else {
                    daysToOpen = WarehouseExt.daysToGasStationOpening(warehouse);
                    prefix = warehouseStringUseCaseImpl.getGasStationComingSoonString();
                }

                // If the chosen date is unknown while the other one is known, only the prefix is
                // shown, with no day count.
                if (daysToOpen != -1) {
                    String daysText;
                    // The one-day string is used only for exactly 1. For example, 5 gives prefix +
                    // "\n" + the many-days format filled with 5, and 0 also takes the many-days
                    // format.
                    if (daysToOpen == 1) {
                        daysText = prefix + "\n" + String.format(isWarehouseFirst ? warehouseStringUseCaseImpl.getWarehouseOpenInADayString() : warehouseStringUseCaseImpl.getGasStationOpenInADayString(), daysToOpen);
                    } else {
                        daysText = prefix + "\n" + String.format(isWarehouseFirst ? warehouseStringUseCaseImpl.getWarehouseOpenInDaysString() : warehouseStringUseCaseImpl.getGasStationOpenInDaysString(), daysToOpen);
                    }
                    holder.warehouseComingSoonText.setText(daysText);
                    warehouseStatus = daysText;
                } else {
                    holder.warehouseComingSoonText.setText(prefix);
                    warehouseStatus = prefix;
                }
                // Text size is set in sp so it follows the user's font scale.
                holder.warehouseComingSoonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                
                holder.warehouseComingSoonText.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.red_error));
                
                Drawable icon = ContextCompat.getDrawable(holder.getContext(), R.drawable.event);
                if (icon != null) {
                    icon.setTint(ContextCompat.getColor(holder.getContext(), R.color.red_error));
                    // setCompoundDrawables draws using the drawable's current bounds, so the
                    // bounds must be set to the intrinsic size or the icon draws with no area.
                    icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    holder.warehouseComingSoonText.setCompoundDrawables(icon, null, null, null);
                    holder.warehouseComingSoonText.setCompoundDrawablePadding(24);
                }

                // When gas opens first, the gas-only label is shown, and its text becomes the gas
                // status in the description.
                if (!isWarehouseFirst) {
                    // Show standalone gas only message if gas opens first
                    holder.standaloneGasLabel.setVisibility(View.VISIBLE);
                    holder.standaloneGasText.setVisibility(View.VISIBLE);
                    gasStationStatus = warehouseStringUseCaseImpl.getGasStationOnlyString();
                    holder.standaloneGasText.setText(gasStationStatus);
                    holder.standaloneGasText.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
                } else {
                    holder.standaloneGasLabel.setVisibility(View.GONE);
                    holder.standaloneGasText.setVisibility(View.GONE);
                }

                // This case replaces the hours and the gas countdown block with the single
                // coming-soon text.
                holder.CurrentHours.setVisibility(View.GONE);
                // Hide the gas station coming soon layout
                holder.gasStationComingSoonLayout.setVisibility(View.GONE);
            }
        } else if (isFutureOpeningWarehouse && warehouseEarlyGasWarehouseEnabled && !isStandaloneGas) {
            // 1. Open opening date is in future
            // 2. Early open Enabled
            // 3. Warehouse is NOT stand alone gas
            int daysToOpen = WarehouseExt.daysToWarehouseOpening(warehouse);

            // Only the warehouse date matters in this case; an unknown date collapses the row and
            // returns early, as in the first case.
            if (daysToOpen == -1) {
                // Hide the item completely when daysToOpen is -1
                holder.itemView.setVisibility(View.GONE);
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                return;
            } else {
                // Show the item and display the warehouse opening info
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.warehouseComingSoonText.setVisibility(View.VISIBLE);
                
                String daysText;
                if (daysToOpen == -1) {
                    daysText = warehouseStringUseCaseImpl.getWarehouseComingSoonString();
                } else if (daysToOpen == 1) {
                    daysText = warehouseStringUseCaseImpl.getWarehouseComingSoonString() + "\n" + 
                        String.format(warehouseStringUseCaseImpl.getWarehouseOpenInADayString(), daysToOpen);
                } else {
                    daysText = warehouseStringUseCaseImpl.getWarehouseComingSoonString() + "\n" + 
                        String.format(warehouseStringUseCaseImpl.getWarehouseOpenInDaysString(), daysToOpen);
                }
                warehouseStatus = daysText;
                holder.warehouseComingSoonText.setText(daysText);
                holder.warehouseComingSoonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                
                // This case uses the TextColor_ErrorRed resource for the text and icon, while the
                // other coming-soon branches use red_error.
                holder.warehouseComingSoonText.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.TextColor_ErrorRed));
                
                Drawable icon = ContextCompat.getDrawable(holder.getContext(), R.drawable.event);
                if (icon != null) {
                    icon.setTint(ContextCompat.getColor(holder.getContext(), R.color.TextColor_ErrorRed));
                    icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    holder.warehouseComingSoonText.setCompoundDrawables(icon, null, null, null);
                    holder.warehouseComingSoonText.setCompoundDrawablePadding(24);
                }
                
                // Show the standalone gas warehouse label and text
                holder.standaloneGasLabel.setVisibility(View.VISIBLE);
                holder.standaloneGasText.setVisibility(View.VISIBLE);
                // The warehouse is not open yet, but the gas station is labelled as open, in bold,
                // in the gas label.
                gasStationStatus = warehouseStringUseCaseImpl.getGasStationOpenString();
                holder.standaloneGasText.setText(gasStationStatus);
                holder.standaloneGasText.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);

                // Hide current hours and gas station coming soon layout
                holder.CurrentHours.setVisibility(View.GONE);
                holder.gasStationComingSoonLayout.setVisibility(View.GONE);
            }
        } else {
            // Show the item normally when no coming soon scenarios
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Clears the tinted icon that a coming-soon bind may have left on this reused holder.
            holder.warehouseComingSoonText.setVisibility(View.GONE);
            holder.warehouseComingSoonText.setCompoundDrawables(null, null, null, null);

            // If warehouse is standalone gas, don't show CurrentHours
            if (isStandaloneGas) {
                holder.CurrentHours.setVisibility(View.GONE);
            } else {
                holder.CurrentHours.setVisibility(View.VISIBLE);
                holder.CurrentHours.load(warehouse, CurrentHours.WAREHOUSE);
                // The hours accessibility text goes straight after the name and its trailing
                // space.
                warehouseDescription.append(holder.CurrentHours.getAccessiblityforHrs());
            }

            if (isStandaloneGas) {
                holder.standaloneGasLabel.setVisibility(View.VISIBLE);
                holder.standaloneGasText.setVisibility (View.VISIBLE);
                String gasStationOnlyString = warehouseStringUseCaseImpl.getGasStationOnlyString();
                holder.standaloneGasText.setText(gasStationOnlyString);
                holder.standaloneGasText.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
                // For standalone gas, the gas-only text is added to the description here, because
                // gasStationStatus stays empty unless a countdown below sets it.
                warehouseDescription.append(", ").append(gasStationOnlyString);
            } else {
                holder.standaloneGasLabel.setVisibility(View.GONE);
                holder.standaloneGasText.setVisibility (View.GONE);
            }

            boolean isComingSoon;
            // Standalone gas rows check their own coming-soon state, while regular warehouses
            // check the gas station attached to them.
            if (isStandaloneGas) {
                // For standalone gas stations, check if gas station coming soon
                isComingSoon = WarehouseExt.isStandaloneGasStationComingSoon(warehouse);
            } else {
                // For regular warehouses, check if gas station coming soon
                isComingSoon = WarehouseExt.isGasStationComingSoon(warehouse);
            }

            // Show gas station coming soon only if feature flag is enabled
            if (isComingSoon && warehouseEarlyGasWarehouseEnabled) {
                // Get days to opening for the specific station
                int daysToOpen = isStandaloneGas 
                    ? WarehouseExt.daysToWarehouseOpening(warehouse)
                    : WarehouseExt.daysToGasStationOpening(warehouse);

                // For a standalone gas row, the warehouse day count is its own opening date, so -1
                // collapses the whole row. For a regular warehouse, only the gas block is hidden
                // and the row stays.
                if (daysToOpen == -1) {
                    // Hide the item completely for standalone gas station when daysToOpen is -1
                    if (isStandaloneGas) {
                        holder.itemView.setVisibility(View.GONE);
                        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                        return;
                    } else {
                        holder.gasStationComingSoonLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Show the gas station coming soon UI only when daysToOpen != -1
                    holder.gasStationComingSoonLayout.setVisibility(View.VISIBLE);

                    // Set text based on daysToOpen
                    String daysText;
                    // For example, 1 uses the one-day gas format and 3 uses the many-days format
                    // with 3, each after the gas coming-soon prefix and a newline.
                    if (daysToOpen == 1) {
                        daysText = warehouseStringUseCaseImpl.getGasStationComingSoonString() + "\n" + 
                            String.format(warehouseStringUseCaseImpl.getGasStationOpenInADayString(), daysToOpen);
                    } else {
                        daysText = warehouseStringUseCaseImpl.getGasStationComingSoonString() + "\n" + 
                            String.format(warehouseStringUseCaseImpl.getGasStationOpenInDaysString(), daysToOpen);
                    }
                    gasStationStatus = daysText;
                    holder.gasStationComingSoonText.setText(daysText);
                    holder.gasStationComingSoonText.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.red_error));
                }
            } else {
                // Hide the gas station coming soon UI when there's no coming soon date or feature flag is disabled
                holder.gasStationComingSoonLayout.setVisibility(View.GONE);
            }
        }

        // Append gas station status to the warehouse description
        if (!gasStationStatus.isEmpty()) {
            warehouseDescription.append(", ").append(gasStationStatus);
        }

        // Append warehouse status to the warehouse description
        if (!warehouseStatus.isEmpty()) {
            warehouseDescription.append(", ").append(warehouseStatus);
        }

        if (mLocation != null) {
            // The distance is measured from mLocation to the warehouse position, then turned into
            // display text by LocationUtil with the view's context.
            float distance = locationUtil.distanceBetween(mLocation, warehouse.getPosition());
            String distanceText = locationUtil.getDistanceText(distance, holder.getContext());
            holder.DistanceView.setText(distanceText);
            holder.DistanceView.setVisibility(View.VISIBLE);
            warehouseDescription.append(", ").append(distanceText);
        } else {
            holder.DistanceView.setVisibility(View.INVISIBLE);
        }

        // The listener is replaced on every bind and captures this binding's warehouse, so a
        // recycled row opens the warehouse it currently shows.
        holder.itemView.setOnClickListener(v -> {
            try {
                Log.d(TAG, "Warehouse item clicked: " + warehouse.getName());
                // The manager is resolved when the row is clicked, so the gas price info is read
                // at that moment rather than at bind time.
                WarehouseManager wm = getWarehouseManager(v);
                Intent detailIntent = ContextExt.getIntentForWarehouse(v.getContext(),
                        warehouse,
                        null,
                        wm.getGasPriceInfo());
                
                // Check if both warehouse and gas are coming soon
                if (WarehouseExt.isWarehouseAndGasComingSoon(warehouse)) {
                    // Add flag to indicate this is a warehouse and gas coming soon
                    detailIntent.putExtra("isWarehouseAndGasComingSoon", true);
                    Log.d(TAG, "Warehouse and gas both coming soon - adding flag to intent");
                }
                
                v.getContext().startActivity(detailIntent);
            } catch (Exception e) {
                // Any failure while building or starting the intent is only logged, so the click
                // then has no visible effect.
                Log.e(TAG, "Error navigating to warehouse details", e);
            }
        });

        // Set after all branches, so it holds every status appended above.
        holder.itemView.setContentDescription(warehouseDescription.toString());

        // Reports the row as a Button with a click action, so accessibility services announce it
        // as one actionable element.
        holder.itemView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(Button.class.getName());
                info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
            }
        });

        // Runs after the row's own description is set, so the children's text is not read
        // separately from the combined description.
        disableChildAccessibility(holder.itemView);
    }

    @Override
    public boolean isHeaderEnabled(int position) {
        // This list never shows section headers.
        return false;
    }

    @Override
    protected WarehouseMapListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflateView(parent, WarehouseMapListItemHolder.LAYOUT_RESOURCE);
        return new WarehouseMapListItemHolder(view);
    }

    /**
     * The plain boolean flag is boxed into the Boolean field.
     */
    public WarehouseMapListAdapter(LatLng location, LocationUtil locationUtil, boolean warehouseEarlyGasWarehouseEnabled) {
        mLocation = location;
        this.locationUtil = locationUtil;
        this.warehouseEarlyGasWarehouseEnabled = warehouseEarlyGasWarehouseEnabled;
    }

    /**
     * Depth first: all children are visited before the view itself. Each view that currently has a
     * parent is marked not important for accessibility; views with no parent are left unchanged.
     */
    private void disableChildAccessibility(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                disableChildAccessibility(viewGroup.getChildAt(i));
            }
        }

        if (view != null && view.getParent() != null) {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    /**
     * The child views are looked up once, when a row is inflated from LAYOUT_RESOURCE, and reused
     * on every bind.
     */
    static class WarehouseMapListItemHolder extends ViewHolder {
        static final int LAYOUT_RESOURCE = R.layout.list_item_nearby_warehouses;

        TextView WarehouseName;
        CurrentHoursView CurrentHours;
        TextView DistanceView;
        TextView warehouseComingSoonText;
        TextView gasStationComingSoonText;
        LinearLayout gasStationComingSoonLayout;
        RelativeLayout standaloneGasLabel;
        TextView standaloneGasText;

        public WarehouseMapListItemHolder(View itemView) {
            super(itemView);
            WarehouseName = itemView.findViewById(R.id.listItem_warehouseMapList_warehouseName);
            CurrentHours = itemView.findViewById(R.id.listItem_warehouseMapList_hoursView);
            DistanceView = itemView.findViewById(R.id.listItem_warehouseMapList_distanceView);
            warehouseComingSoonText = itemView.findViewById(R.id.view_warehouse_coming_soon);
            gasStationComingSoonText = itemView.findViewById(R.id.view_warehouse_service_gas_coming_soon);
            gasStationComingSoonLayout = itemView.findViewById(R.id.gasStation_coming_soon);
            // The RelativeLayout with id no_warehouse is the container that the adapter shows and
            // hides as the standalone gas label.
            standaloneGasLabel = itemView.findViewById(R.id.no_warehouse);
            standaloneGasText = itemView.findViewById(R.id.standaloneGasText);
        }
    }

    private WarehouseManager getWarehouseManager(View v) {
        // Reads the singleton-component binding through the application context, so it works from
        // any row view's context.
        return EntryPointAccessors.fromApplication(v.getContext().getApplicationContext(), HiltEntryPoint.class).warehouseManager();
    }

    private WarehouseStringUseCaseImpl getWarehouseStringUseCaseImpl(View v) {
        return EntryPointAccessors.fromApplication(v.getContext().getApplicationContext(), HiltEntryPoint.class).warehouseStringUseCaseImpl();
    }

    /**
     * Lets this adapter, which is not injected itself, read two singleton bindings.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        WarehouseManager warehouseManager();

        WarehouseStringUseCaseImpl warehouseStringUseCaseImpl(); 

    }

}
