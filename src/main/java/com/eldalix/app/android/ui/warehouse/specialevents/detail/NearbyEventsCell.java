/*
 * Vertical container for the nearby-events part of the special event detail screen. Construction
 * inflates the cell layout, keeps the nested NearbyEventsView, and sets the design token's
 * typeface on the inflated children. loadEventInfo then forwards a Roadshow's other warehouses to
 * that nested view, which builds one row per entry.
 */
package com.eldalix.app.android.ui.warehouse.specialevents.detail;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.specialevents.model.Roadshow;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

/**
 * Encapsulates the nearby events portion of the special event detail list.
 */
public class NearbyEventsCell extends LinearLayout {

    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        DesignToken designToken();
    }

    NearbyEventsView mNearbyEventsView;

    public NearbyEventsCell(Context context) {
        super(context);
        init(context);
    }

    public NearbyEventsCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NearbyEventsCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private HiltEntryPoint getHiltEntryPoint(@NonNull Context context) {
        return EntryPointAccessors.fromApplication(context.getApplicationContext(), HiltEntryPoint.class);
    }

    private DesignToken getDesignToken(@NonNull Context context) {
        return getHiltEntryPoint(context).designToken();
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_nearbyevents_cell, this);
        // The layout is expected to contain a NearbyEventsView with this id. If it is missing,
        // this field stays null and loadEventInfo fails.
        mNearbyEventsView = findViewById(R.id.view_nearby_events_list);

        // Fonts are applied after inflation so they reach the inflated children. With no parent
        // yet, getRootView() is this cell.
        Typeface fontTypeFace = getDesignToken(context).getTypographySet().getFontTypeface();
        new FeatureFlagFonts().defaultFonts(fontTypeFace, this.getRootView());
    }

    /**
     * The roadshow must be non-null. Its list of other warehouses is passed through unchanged.
     */
    public void loadEventInfo(Roadshow roadshow) {
        mNearbyEventsView.loadNearbyEvents(roadshow.getOtherWarehouses());
    }

}
