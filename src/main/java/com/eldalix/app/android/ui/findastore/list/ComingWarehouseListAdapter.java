/*
 * Shows a list of Warehouse items as rows with the warehouse name and an opening month and year.
 * Each row is inflated from list_item_coming_warehouse and given a light sans-serif default
 * typeface when it is created. On binding, the opening date is formatted for the device locale.
 * That locale comes from a LocaleManager fetched through a Hilt entry point on the application
 * context. The items themselves are held by ListBasedAdapter and loaded by the caller.
 */
package com.eldalix.app.android.ui.findastore.list;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.util.DateUtil;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.designtoken.featureflagfonts.xml.FeatureFlagFonts;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

public class ComingWarehouseListAdapter extends ListBasedAdapter<Warehouse, ComingWarehouseListAdapter.ComingWarehouseListItemHolder> {
    /**
     * Keeps the two TextViews of a row so binding does not look them up again.
     */
    static class ComingWarehouseListItemHolder extends ViewHolder {
        static final int LAYOUT_RESOURCE = R.layout.list_item_coming_warehouse;
        TextView WarehouseName;
        TextView OpeningDate;

        public ComingWarehouseListItemHolder(View itemView) {
            super(itemView);

            WarehouseName = itemView.findViewById(R.id.listItem_warehouseMapList_comingWhseName);
            OpeningDate = itemView.findViewById(R.id.listItem_warehouseMapList_openingDate);

        }
    }


    /**
     * Formats the date once to test it and again to show it. A null or empty result shows an empty
     * string, so a reused row never keeps the previous warehouse's date. The LocaleManager is
     * fetched through the entry point on each bind.
     */
    @Override
    protected void onBindViewHolder(ComingWarehouseListItemHolder viewHolder, Warehouse warehouseInfo, int position) {
        viewHolder.WarehouseName.setText(warehouseInfo.getName());
        viewHolder.OpeningDate.setText(!StringExt.isNullOrEmpty(DateUtil.getSimpleMonthYearDate(warehouseInfo.getOpeningDate(),
                getLocaleManager(viewHolder.getContext()).getDeviceLocale())) ?
                DateUtil.getSimpleMonthYearDate(warehouseInfo.getOpeningDate(), getLocaleManager(viewHolder.getContext()).getDeviceLocale())
                : "");

    }


    @Override
    protected ComingWarehouseListItemHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        // A new FeatureFlagFonts is built for each row, with sans-serif-light as the default
        // typeface, and applied to the newly inflated row.
        FeatureFlagFonts featureFlagFonts = new FeatureFlagFonts(parent.getContext());
        Typeface tfFontUtility = Typeface.create("sans-serif-light", Typeface.NORMAL);
        View row = inflateView(parent, ComingWarehouseListItemHolder.LAYOUT_RESOURCE);
        featureFlagFonts.defaultFonts(tfFontUtility, row);
        return new ComingWarehouseListItemHolder(row);
    }

    /**
     * Lets this adapter, which Hilt does not inject, reach the singleton-scoped LocaleManager.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        LocaleManager localeManager();
    }

    /**
     * Uses the application context because the entry point is installed in the SingletonComponent,
     * so any row context works.
     */
    private static @NonNull HiltEntryPoint getHiltEntryPoint(@NonNull Context context) {
        return EntryPointAccessors.fromApplication(context.getApplicationContext(), HiltEntryPoint.class);
    }

    private static @NonNull LocaleManager getLocaleManager(@NonNull Context context) {
        return getHiltEntryPoint(context).localeManager();
    }

}
