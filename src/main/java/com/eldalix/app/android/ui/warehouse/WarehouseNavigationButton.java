/*
 * Direction button that inflates its own layout into this vertical, centred LinearLayout and, on
 * load, shows the distance from the user to a warehouse. The distance label comes from
 * LocationUtil, reached through a Hilt entry point on the application context rather than field
 * injection. Every constructor calls init, which load relies on because it writes to the text view
 * that init finds.
 */
package com.eldalix.app.android.ui.warehouse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.util.location.LocationUtil;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.raizlabs.android.coreutils.view.ViewUtils;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

/**
 * Custom widget for getting directions to a warehouse. Shows the distance
 * to the warehouse when the user's location is known.
 */
public class WarehouseNavigationButton extends LinearLayout {

    // Views
    private TextView mDistanceText;

    public WarehouseNavigationButton(Context context) {
        super(context);
        init(context);
    }

    public WarehouseNavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WarehouseNavigationButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        // Exposes LocationUtil to this view.
        LocationUtil locationutil();
    }

    private HiltEntryPoint getHiltEntryPoint() {
        // The entry point is looked up on every call, so each load with a coordinate does a fresh
        // lookup.
        return EntryPointAccessors.fromApplication(getContext().getApplicationContext(), HiltEntryPoint.class);
    }

    private LocationUtil getLocationUtil() {
        return getHiltEntryPoint().locationutil();
    }

    /**
     * Inflates the layout for the view
     */
    private void init(Context context) {

        // Center child views
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        setOrientation(VERTICAL);
        // Inflating with this view as root attaches the layout's children here, which is why
        // findViewById on this view finds the text view next.
        LayoutInflater.from(context).inflate(R.layout.view_warehouse_navigation_button, this);

        // Initializes views
        mDistanceText = findViewById(R.id.view_warehouse_navigation_button_text);
    }

    /**
     * Populates the view with warehouse information
     */
    public void load(final Warehouse warehouse, final LatLng userCoordinate) {

        // A null warehouse leaves the text, the description and the visibility as they were.
        if(warehouse == null){

            // Can't load without a warehouse
            return;
        }

        String directionsLabel = getContext().getString(R.string.GetDirections);

        // Sets distance text if a coordinate is provided
        if(userCoordinate != null){

            // computeDistanceBetween returns metres on the sphere, and LocationUtil turns that
            // value into the localized label.
            double distance = SphericalUtil.computeDistanceBetween(userCoordinate, warehouse.getPosition());
            String localDistanceString  =  getLocationUtil().getDistanceText(distance, getContext());
            mDistanceText.setText(localDistanceString);
            // The accessibility label becomes the directions string, then ", ", then the same
            // distance text shown on screen.
            directionsLabel += ", " + localDistanceString;
        }

        // Makes the whole button a single focusable, clickable accessibility node that is
        // announced with the label built above.
        setContentDescription(directionsLabel);
        setFocusable(true);
        setClickable(true);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        // Without a coordinate the text view is hidden, so any distance text from an earlier load
        // stays set but is not shown.
        ViewUtils.setVisibleOrGone(mDistanceText, userCoordinate != null);
    }
}
