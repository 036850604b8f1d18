/*
 * A centered, vertically stacked button view that inflates its own layout and shows the
 * straight-line distance from the user's position to a warehouse. Every constructor calls init,
 * which finds the text view that load later writes into. load can be called again and again, and
 * it hides the distance text whenever no current location is passed.
 */
package com.eldalix.app.android.warehouses;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.findastore.LocationUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.raizlabs.android.coreutils.view.ViewUtils;

public class WarehouseNavigationButton extends LinearLayout {
    private TextView mDistanceText;

    public WarehouseNavigationButton(Context context) {
        super(context);
        init(context);
    }

    public WarehouseNavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WarehouseNavigationButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
        // Because this view is passed as the root, the layout's children attach directly to this
        // LinearLayout, so the gravity and orientation set above apply to them.
        LayoutInflater.from(context).inflate(R.layout.view_warehouse_navigation_button, this);
        mDistanceText = findViewById(R.id.view_warehouse_navigation_button_text);
    }

    public void load(final Warehouse warehouse, final LatLng currentLocation) {
        // A null warehouse leaves the view untouched, including any distance text and visibility
        // left from an earlier call.
        if (warehouse == null) {
            return;
        }

        if (currentLocation != null) {
            // SphericalUtil returns the great-circle distance in meters, which LocationUtils turns
            // into display text.
            double distance = SphericalUtil.computeDistanceBetween(currentLocation, warehouse.getPosition());
            String distanceString = LocationUtils.getDistanceText(distance);
            mDistanceText.setText(distanceString);
        }

        // This runs even without a location, so a distance shown earlier is hidden rather than
        // left out of date.
        ViewUtils.setVisibleOrGone(mDistanceText, currentLocation != null);
    }
}
