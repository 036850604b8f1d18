/*
 * Horizontal list row showing a warehouse name beside a date caption. Each constructor inflates
 * the row layout into this view and caches its two text views. It then applies the design token's
 * typeface to the row. NearbyEventsView's adapter creates these rows and fills them through
 * setContents.
 */
package com.eldalix.app.android.ui.warehouse.specialevents.detail;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldalix.app.android.R;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

public class NearbyEventItemView extends LinearLayout {

    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        FeatureFlag featureFlag();
        DesignToken designToken();
    }

    TextView mWarehouse;
    TextView mDates;

    public NearbyEventItemView(Context context) {
        super(context);
        init(context);
    }

    public NearbyEventItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NearbyEventItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Uses the application context, so the entry point comes from the app-wide component whatever
     * context the view was built with.
     */
    private HiltEntryPoint getHiltEntryPoint(@NonNull Context context) {
        return EntryPointAccessors.fromApplication(context.getApplicationContext(), HiltEntryPoint.class);
    }

    private DesignToken getDesignToken(@NonNull Context context) {
        return getHiltEntryPoint(context).designToken();
    }

    private void init(@NonNull Context context) {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_nearbyevent_listitem, this);
        mWarehouse = findViewById(R.id.view_nearbyevent_warehouse);
        mDates = findViewById(R.id.view_nearbyevent_dates);

        // This runs inside the constructor, before the view has a parent, so getRootView() returns
        // this row itself and the typeface reaches only the freshly inflated children.
        Typeface fontTypeFace = getDesignToken(context).getTypographySet().getFontTypeface();
        new FeatureFlagFonts().defaultFonts(fontTypeFace, this.getRootView());
    }

    /**
     * Both text views are found in the constructor, so this can be called any time after
     * construction. Null strings are handed to TextView as they are.
     */
    public void setContents(String warehouse, String dates) {
        mWarehouse.setText(warehouse);
        mDates.setText(dates);
    }
}
